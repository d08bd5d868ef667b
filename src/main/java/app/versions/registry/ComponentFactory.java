/*
 * Builds component instances whose product is chosen by kind. Kind 0 combines the LibraryVersion
 * set from the dependency container with a lazily created, process-wide TaggedDelegate. Kinds 10
 * to 13 hand out executors, and any other kind falls back to FirebaseInstallationsRegistrar. The
 * same kind also drives the storage callback a, which accepts a model only for kind 3.
 */
package app.versions.registry;

import com.google.android.gms.internal.ads.Qb;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.storage.k_2;
import com.google.firebase.storage.l_2;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import components.InstanceFactory;
import components.Lazy;
import executors.UiExecutor;
import flags.FeatureFlags;
import storage.StorageEvent;

public final class ComponentFactory implements InstanceFactory, k_2 {

    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create(Qb dep) {
        // Kinds 10, 11 and 12 read the lazies ExecutorsRegistrar.a, c and b. For example, kind 11
        // returns the executor held in c, and kind 13 returns the UI executor. Kind 0 and any kind
        // outside 10 to 13 take the separate paths below.
        switch (kind) {
            case 0: {
                Set versions = dep.x(LibraryVersion.class);
                // Lazily create the shared registry with double-checked locking
                TaggedDelegate registry = TaggedDelegate.instance;
                if (registry == null) {
                    synchronized (TaggedDelegate.class) {
                        // Reading instance again inside the lock stops two threads that both saw
                        // null from each building a registry. Because the field is volatile,
                        // readers outside the lock see the registry fully built.
                        registry = TaggedDelegate.instance;
                        if (registry == null) {
                            // Kind 0 takes the constructor's default branch, so the registry's
                            // payload is a HashSet.
                            registry = new TaggedDelegate(0);
                            TaggedDelegate.instance = registry;
                        }
                    }
                }
                return new LibraryVersionFormatter(versions, registry);
            }
            case 10:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 11:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 12:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 13: {
                Lazy lazy = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            default:
                return FirebaseInstallationsRegistrar.a(dep);
        }
    }

    public void initialize() {
        Boolean enabled = FeatureFlags.enabled;
    }

    @Override
    public void a(Object model, l_2 options) {
        // For kind 3 the model is cast to StorageEvent, which fails for any other type. Every
        // other kind throws ClassCastException, and a null model raises NullPointerException first
        // through getClass.
        switch (kind) {
            case 3:
                ((StorageEvent) model).getClass();
                return;
            default:
                model.getClass();
                throw new ClassCastException();
        }
    }
}
