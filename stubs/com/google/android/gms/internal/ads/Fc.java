// Stand-in for the Play services ads internal class Fc (a mediation callback), as GenericHolder calls it: keeps what it is given.
package com.google.android.gms.internal.ads;

public class Fc {
    public Object listener;
    public mm result;

    public void b(Object listener) {
        this.listener = listener;
    }

    public void c(mm result) {
        this.result = result;
    }
}
