// Stand-in for a Firebase Storage reference (the community upload storage): a path, and the local folder that keeps uploads on this machine.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public final class e_2 {
    public final Uri o;
    public final File p;

    public e_2(Uri path, File folder) {
        this.o = path;
        this.p = folder;
    }
}
