// Stand-in for the consent SDK's consent form (consent form service), as BoardContext's action handler uses it: its callbacks and its stored status.
package consent;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

public class ConsentForm {
    public final AtomicReference<Object> pendingCallback = new AtomicReference<>();
    public final AtomicReference<Object> loadCallback = new AtomicReference<>();
    public final Storage storage;
    public boolean shown;

    public ConsentForm(SharedPreferences preferences) {
        this.storage = new Storage(preferences);
    }

    public void reset() {
        shown = false;
    }

    public static class Storage {
        public final SharedPreferences preferences;

        public Storage(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
