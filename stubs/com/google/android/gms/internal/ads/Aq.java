// Stand-in for the Play services ads internal class Aq (an ads request tracker), as the merged code here calls it.
package com.google.android.gms.internal.ads;

public class Aq {
    public boolean started;
    public boolean success;
    public Throwable error;

    public void f() {
        started = true;
    }

    public void b(boolean success) {
        this.success = success;
    }

    public boolean j() {
        return error == null;
    }

    public void d(Throwable error) {
        this.error = error;
    }
}
