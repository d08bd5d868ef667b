// Stand-in for the ads SDK's settings manager (the ads SDK service): starting it ends at once, and each waiting listener hears that the SDK is ready.
package adsettings;

import android.content.Context;

import com.google.android.gms.internal.ads.o9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdsSettingManager {
    private static AdsSettingManager instance;
    public final Object initLock = new Object();
    public final Object settingLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<Object> listeners = new ArrayList<>();
    public final Map<String, Object> status = new HashMap<>();
    public Object service;

    public interface Listener {
        void onInitialized();
    }

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    public Map<String, Object> getStatus() {
        return status;
    }

    /**
     * The context is ignored here and the service is an in-process object, whereas the ads SDK
     * obtains its service through the context it is given.
     */
    public void ensureService(Context context) {
        if (service == null) {
            service = new LocalService();
        }
    }

    public void startInitialization(Context context) {
        ensureService(context);
        ((LocalService) service).callback.onInitialized();
    }

    void finish() {
        ArrayList<Object> waiting;
        synchronized (initLock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object listener : waiting) {
            ((Listener) listener).onInitialized();
        }
    }

    private final class LocalService implements AdsSettingService {
        AdsSettingsCallback callback = new AdsSettingsCallback(0, AdsSettingManager.this);
        o9 factory;

        @Override
        public void setInitCallback(AdsSettingsCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setAdapterFactory(o9 factory) {
            this.factory = factory;
        }
    }
}
