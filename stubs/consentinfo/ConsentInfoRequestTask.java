// Stand-in for the consent SDK's info-update request (consent form service): answers that consent is not required, then calls the success listener on the main thread.
package consentinfo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import actions.ConsentAction;
import consent.BoardContext;

import requests.ConsentRequestParams;

public class ConsentInfoRequestTask implements Runnable {
    private final BoardContext component;
    private final ConsentAction success;

    public ConsentInfoRequestTask(BoardContext component, Activity activity, ConsentRequestParams params, ConsentAction success, Object failure) {
        this.component = component;
        this.success = success;
    }

    @Override
    public void run() {
        ConsentInfoHolder info = (ConsentInfoHolder) ((ConsentProvider) component.selection).get();
        info.status = 1;
        new Handler(Looper.getMainLooper()).post(success::requestConsent);
    }
}
