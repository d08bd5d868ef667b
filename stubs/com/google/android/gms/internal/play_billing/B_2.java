// Stand-in for a shrinker-merged Play services helper class (B_2): the shared background executors, a null check, and the hook run when billing could not list the products (nothing to do here), as the code calls them.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class B_2 {
    public static final Executor b = Executors.newSingleThreadExecutor();
    public static final Executor c_2 = Executors.newCachedThreadPool();

    public static void B(android.app.Activity activity) {
    }

    public static Object g(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
