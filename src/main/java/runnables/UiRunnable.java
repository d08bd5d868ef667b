package runnables;

import app.premium.AdsManager;

/**
 * Posted on the UI thread once the consent form is done; kind 1 starts the ads SDK for the
 * registered activities that may now show ads.
 */
public final class UiRunnable implements Runnable {
    public final int kind;

    public UiRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 1) {
            AdsManager.initializeAds();
        }
    }
}
