// Stand-in for the Play services ads internal class c5 (a service connection), as GenericHolder releases it.
package com.google.android.gms.internal.ads;

public class c5 {
    public boolean released;

    public void k() {
        released = true;
    }
}
