// Stand-in for the consent SDK's thread helper, as ConsentFlow calls it.
package consentinfo;

import android.os.Handler;
import android.os.Looper;

public class ConsentThreads {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
