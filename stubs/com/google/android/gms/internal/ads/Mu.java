// Stand-in for the Play services ads internal interface Mu (a future callback), as GenericHolder implements it.
package com.google.android.gms.internal.ads;

public interface Mu {
    void r(Object result);

    void y(Throwable error);
}
