// Stand-in for the Play services ads internal listener interface ce (app events), as TaggedDelegate implements it.
package com.google.android.gms.internal.ads;

public interface ce {
    void F(String name, int code, String data, boolean flag);
}
