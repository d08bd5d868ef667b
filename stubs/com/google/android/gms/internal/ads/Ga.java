// Stand-in for the Play services ads internal class Ga (the signal tasks and the crash reporter), as the merged code here uses it.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Ga {
    private static Ga instance;
    public Object s;
    public Object t;
    public final List<Throwable> reported = new ArrayList<>();

    public static synchronized Ga b(Context context) {
        if (instance == null) {
            instance = new Ga();
        }
        return instance;
    }

    public void g(String where, Throwable error) {
        reported.add(error);
    }
}
