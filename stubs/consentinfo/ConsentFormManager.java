// Stand-in for the consent SDK's form manager (consent form service), as ConsentFlow reads it: the stored form, its loader and request, and the main-thread executor.
package consentinfo;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class ConsentFormManager {
    public final Object component;
    public final AtomicReference<Object> formReference = new AtomicReference<>();
    public final AtomicReference<Object> storedForm = new AtomicReference<>();
    public final AtomicReference<Object> loaderReference = new AtomicReference<>();
    public final AtomicReference<Object> formRequestSource = new AtomicReference<>();
    public final Executor executor = new Handler(Looper.getMainLooper())::post;

    public ConsentFormManager(Object component) {
        this.component = component;
    }
}
