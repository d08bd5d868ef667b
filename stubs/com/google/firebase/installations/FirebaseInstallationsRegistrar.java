// Stand-in for the Firebase installations component factory, as ComponentFactory calls it: the instance keeps its container.
package com.google.firebase.installations;

import com.google.android.gms.internal.ads.Qb;

public final class FirebaseInstallationsRegistrar {
    public final Qb container;

    private FirebaseInstallationsRegistrar(Qb container) {
        this.container = container;
    }

    /**
     * Gives this holder here; the Firebase registrar's factory builds a FirebaseInstallations from
     * the container instead.
     */
    public static Object a(Qb container) {
        return new FirebaseInstallationsRegistrar(container);
    }
}
