/*
 * Runs when consent gathering ends: refreshes AdsManager.adsEnabled from AdsManager.consentInfo,
 * which must already be set, then posts UiRunnable kind 1 to the activity's UI thread.
 */
package app.premium;

import android.app.Activity;

import runnables.UiRunnable;

public final class ConsentCallbackRunner {

    public final Activity activity;

    public ConsentCallbackRunner(final Activity activity) {
        this.activity = activity;
    }

    public final void onConsentGathered() {
        AdsManager.adsEnabled = AdsManager.consentInfo.canRequestAds();

        Activity activity = this.activity;
        UiRunnable uiRunnable = new UiRunnable(1);
        activity.runOnUiThread(uiRunnable);
    }
}
