// Stand-in for a Firebase Storage upload task (the community upload storage): copies the file into the reference's folder on this machine, reporting progress.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class m_2 extends h_2 {
    private final e_2 reference;
    private final Uri file;

    public m_2(e_2 reference, Uri file) {
        this.reference = reference;
        this.file = file;
    }

    @Override
    protected void transfer() throws Exception {
        File source = new File(file.getPath());
        File target = new File(reference.p, reference.o.getPath());
        target.getParentFile().mkdirs();
        total = source.length();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                f.notifyListeners();
            }
        }
    }
}
