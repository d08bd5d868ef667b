/*
 * Finds initializer classes listed in a metadata bundle and runs each one once, caching what it
 * creates. discoverComponents picks each bundle entry whose value equals a marker string resource.
 * It loads the class named by the key and keeps it if it implements Initializer. It then passes
 * every discovered class to initializeComponent with one shared in-progress set, which is used for
 * cycle detection. initializeComponent instantiates the class, calls initialize and then create
 * with the application context, and stores the result in mInitialized. As a result, later requests
 * for the same class do nothing.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import errors.InitializationException;
import app.util.AppUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Discovers {@link Initializer} classes named in a metadata bundle and initializes each one
 * only once.
 */
public final class AppInitializer {

    public static volatile AppInitializer sInstance;

    public static final Object sLock = new Object();

    public final Context mContext;

    /**
     * Maps each finished initializer class to the value its create returned; a present key means
     * the class is done.
     */
    public final HashMap mInitialized;

    /**
     * Classes found in any bundle so far, kept across discoverComponents calls.
     */
    public final HashSet mDiscovered;

    public AppInitializer(Context context) {
        // Keeps the application context, which is what every create call receives.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet();
        mInitialized = new HashMap();
    }

    public final void discoverComponents(Bundle bundle) {
        // Marker value: only bundle entries whose value equals this string are treated as
        // initializers.
        String string = mContext.getString(2131755048);
        if (bundle != null) {
            try {
                // Holds the classes currently being initialized along one call path; it is shared
                // across every discovered class in this pass.
                HashSet hashSet = new HashSet();
                Iterator<String> it2 = bundle.keySet().iterator();
                while (it2.hasNext()) {
                    String next = it2.next();
                    String string2 = bundle.getString(next, null);
                    if (string.equals(string2)) {
                        // The entry key is a fully qualified class name; an unknown name makes
                        // forName throw, and that error is rethrown wrapped in
                        // InitializationException.
                        Class<?> cls = Class.forName(next);
                        // Classes that do not implement Initializer are skipped silently.
                        if (Initializer.class.isAssignableFrom(cls)) {
                            mDiscovered.add(cls);
                        }
                    }
                }

                // This walks every class discovered so far, including earlier calls; classes
                // already in mInitialized are skipped inside initializeComponent.
                for (Class cls : (HashSet<Class>) mDiscovered) {
                    initializeComponent(cls, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    public final void initializeComponent(Class cls, HashSet hashSet) {
        HashMap hashMap = mInitialized;
        boolean isTraceEnabled = AppUtils.isTraceEnabled();
        try {
            if (isTraceEnabled) {
                AppUtils.beginTrace(cls.getSimpleName());
            }
            // A class still in the in-progress set means the path has come back to it. For
            // example, with A then B then A, the second A throws here.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            // Each class is created at most once per AppInitializer; a repeat request falls to the
            // else branch.
            if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // This needs a no-argument constructor. A failure here, or any exception from
                    // nested calls (including a nested cycle error), is rethrown wrapped in
                    // InitializationException by the catch below.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(null).newInstance(null);
                    // initialize runs before create, and both run before the class is recorded as
                    // done.
                    initializer.initialize();
                    List emptyList = Collections.emptyList();
                    if (!emptyList.isEmpty()) {
                        Iterator it2 = emptyList.iterator();
                        while (it2.hasNext()) {
                            Class cls2 = (Class) it2.next();
                            if (!hashMap.containsKey(cls2)) {
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    Object create = initializer.create(mContext);
                    // The class leaves the in-progress set before it is recorded. Otherwise a
                    // later request for it would hit the cycle check above before reaching the
                    // containsKey test.
                    hashSet.remove(cls);
                    hashMap.put(cls, create);
                } catch (Throwable th) {
                    throw new InitializationException(th);
                }
            } else {
                hashMap.get(cls);
            }
        } finally {
            Trace.endSection();
        }
    }
}
