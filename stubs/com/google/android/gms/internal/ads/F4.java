// Stand-in for the Play services ads internal class F4 (the activity tracker), as GenericHolder calls it: keeps the current activity and its listeners.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class F4 implements Application.ActivityLifecycleCallbacks {
    public Activity o;
    public Application p;
    public boolean w;
    public Long x;
    public final List<G4> listeners = new ArrayList<>();

    public void a(G4 listener) {
        listeners.add(listener);
    }

    public void b(G4 listener) {
        listeners.remove(listener);
    }

    public void c(Activity activity) {
        o = activity;
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) { c(activity); }
    @Override public void onActivityStarted(Activity activity) { c(activity); }
    @Override public void onActivityResumed(Activity activity) { c(activity); }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public void onActivityDestroyed(Activity activity) { if (o == activity) o = null; }
}
