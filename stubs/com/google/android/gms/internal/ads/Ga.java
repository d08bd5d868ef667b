// Stand-in for the Play services ads internal class Ga (the signal tasks), as BoardContext's signal maps read them.
package com.google.android.gms.internal.ads;

public class Ga {
    public Object s;
    public Object t;
}
