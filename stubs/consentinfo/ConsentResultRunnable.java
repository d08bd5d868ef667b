// Stand-in for the consent SDK's form-dismissed notifier, as ConsentFlow posts it: tells the app's callback, keeping the result code.
package consentinfo;

import app.premium.ConsentCallbackRunner;

public class ConsentResultRunnable implements Runnable {
    public final ConsentCallbackRunner callback;
    public final int code;

    public ConsentResultRunnable(ConsentCallbackRunner callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onConsentGathered();
    }
}
