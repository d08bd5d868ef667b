// Stand-in for the Play services ads internal class qr (client info), as BoardContext's signal maps read it.
package com.google.android.gms.internal.ads;

public class qr {
    public String a;
    public String b;
    public String c;
}
