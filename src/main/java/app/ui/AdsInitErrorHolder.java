package app.ui;

import adsettings.AdsSettingManager;

import com.google.android.gms.internal.ads.H8;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;

/**
 * Told when the ads SDK has started for an activity; it loads the interstitial that
 * MainActivity.onBackPressed may show.
 */
public final class AdsInitErrorHolder implements AdsSettingManager.Listener {
    public final MainActivity activity;

    public AdsInitErrorHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitialized() {
        // Created only once per activity. A later start keeps the existing interstitial.
        if (activity.interstitialState.ad == null) {
            activity.interstitialState.ad = new H8("interstitial");
        }
    }
}
