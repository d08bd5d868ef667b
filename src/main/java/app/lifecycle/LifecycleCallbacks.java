/*
 * Declares three no-argument callbacks, for destroy, pause and resume.
 */
package app.lifecycle;

public interface LifecycleCallbacks {
    void onDestroy();

    void onPause();

    void onResume();
}
