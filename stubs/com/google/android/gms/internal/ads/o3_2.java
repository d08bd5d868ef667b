// Stand-in for the Play services ads internal class o3_2 (collected device signals), as BoardContext's signal maps read it.
package com.google.android.gms.internal.ads;

public class o3_2 {
    public String deviceId = "";
    public int storage = 1;
    public boolean optedOut;
    public int integrity;

    public String s0() { return deviceId; }
    public int h0() { return storage; }
    public boolean e0() { return optedOut; }
    public int t0() { return integrity; }
}
