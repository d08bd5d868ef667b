// Stand-in for the Play services ads internal class ye (an ads config value), as BoardContext reads it.
package com.google.android.gms.internal.ads;

public class ye {
    public String value;

    public String d() {
        return value;
    }
}
