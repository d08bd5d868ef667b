// Stand-in for WorkManager's logger (n0.n_2): one shared instance writing to the Android log.
package n0;

import android.util.Log;

public class n_2 {
    private static final n_2 instance = new n_2();

    public static n_2 d() {
        return instance;
    }

    /**
     * This logs every call, unlike WorkManager's logger, which drops messages below its minimum
     * level (INFO by default).
     */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }

    public void c(String tag, String message) {
        Log.e(tag, message);
    }

    public void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void e(String tag, String message, Throwable error) {
        Log.i(tag, message, error);
    }
}
