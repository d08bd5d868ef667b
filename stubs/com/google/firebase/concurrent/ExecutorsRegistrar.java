// Stand-in for firebase-common's ExecutorsRegistrar, as ComponentFactory reads it: three lazily made shared executors.
package com.google.firebase.concurrent;

import components.Lazy;

import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    public static final Lazy a = new Lazy(() -> Executors.newScheduledThreadPool(2));
    public static final Lazy b = new Lazy(() -> Executors.newScheduledThreadPool(1));
    public static final Lazy c = new Lazy(() -> Executors.newScheduledThreadPool(4));
}
