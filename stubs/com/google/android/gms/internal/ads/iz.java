// Stand-in for the ads media player's data spec (iz), as AppInfoDataSource's open(...) names it: the address to read.
package com.google.android.gms.internal.ads;

import android.net.Uri;

public class iz {
    public final Uri uri;

    public iz(Uri uri) {
        this.uri = uri;
    }
}
