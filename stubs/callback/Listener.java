// Stand-in for the start/stop listener interface that AppUtils (a merged font-callback base) implements.
package callback;

public interface Listener {
    void onStart();

    void onStop();
}
