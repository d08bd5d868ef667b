/*
 * Moves a StartupScreen forward (kind 0) or backward (other kinds) through its startupStates,
 * picking the slide that suits the layout direction. On the last state, a forward click completes
 * startup through the screen's listener instead. That completion writes launch-count, acceptance
 * and ad flags to the activity's preferences and mirrors each into a static field. It then fades
 * out the host view, requests consent and may show an interstitial.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.ui.StartupScreen;
import com.google.android.gms.internal.ads.Da;

import app.premium.AdsManager;
import app.premium.PremiumState;
import app.ui.ViewRunnable;
import app.util.AppUtils;
import app.util3.Analytics;

public final class StartupNavClickListener implements View.OnClickListener {
    public final int kind;
    public final StartupScreen screen;

    public StartupNavClickListener(StartupScreen startupScreen, int i) {
        this.kind = i;
        this.screen = startupScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        StartupScreen startupScreen = this.screen;
        switch (i) {
            case 0:
                if (startupScreen.stateIndex == StartupScreen.startupStates.size() - 1) {
                    StartupListener startupListener = startupScreen.listener;
                    if (startupListener != null) {
                        // The listener is cast to Da; its p field is used as the view to fade out
                        // and its q field as the MainActivity.
                        Da da = (Da) startupListener;
                        View view2 = (ViewGroup) da.p;
                        MainActivity mainActivity = (MainActivity) da.q;
                        try {
                            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which releases any orientation
                            // lock; a failure here is swallowed so the rest of the completion
                            // still runs.
                            mainActivity.setRequestedOrientation(-1);
                        } catch (Throwable th) {
                        }
                        Analytics.setupAnalytics(mainActivity);
                        // The stored count is read, increased by one and written back, and the
                        // static copy is then set to the same value.
                        int launchTimes = AppUtils.getLaunchTimes(mainActivity) + 1;
                        SharedPreferences.Editor edit = mainActivity.getPreferences(0).edit();
                        edit.putInt("launch_times", launchTimes);
                        edit.apply();
                        AppUtils.launchTimes = launchTimes;
                        AdsManager.noAdCount = AppUtils.getLaunchTimes(mainActivity);
                        if (AdsManager.noAdCount == 0) {
                            Analytics.logEvent("FIRST_START");
                        }
                        // Each preference is written with its own editor and apply(), which
                        // persists asynchronously; the matching static field is set right after,
                        // so readers of it need not wait for the write.
                        SharedPreferences.Editor edit2 = mainActivity.getPreferences(0).edit();
                        edit2.putBoolean("eula_accepted", true);
                        edit2.apply();
                        AppUtils.eulaAccepted = true;
                        SharedPreferences.Editor edit3 = mainActivity.getPreferences(0).edit();
                        edit3.putBoolean("eula_accepted2", true);
                        edit3.apply();
                        AppUtils.eulaTosAccepted = true;
                        SharedPreferences.Editor edit4 = mainActivity.getPreferences(0).edit();
                        edit4.putBoolean("can_show_ads_new2", true);
                        edit4.apply();
                        AdsManager.canShowAds = true;
                        // The view fades to zero alpha over 64 ms while a ViewRunnable is posted
                        // to run on it after 100 ms, once the fade has finished.
                        view2.postDelayed(new ViewRunnable(0, view2), (long) 100);
                        view2.animate().alpha(0.0f).setDuration(64).start();
                        AdsManager.requestConsent(mainActivity, false);
                        SharedPreferences.Editor edit5 = mainActivity.getPreferences(0).edit();
                        edit5.putBoolean("show_loading", true);
                        edit5.apply();
                        AppUtils.vibrationCache = true;
                        // The interstitial is tried only without hard premium, and only when the
                        // session map exists and yields a non-empty SKU details list.
                        if (!PremiumState.isHardPremiumUnlocked(mainActivity) && AppUtils.sessionMap != null && !AppUtils.getSkuDetailsList(AppUtils.sessionMap).isEmpty()) {
                            mainActivity.tryShowInterstitial(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The index advances before the slide so the slide shows the new state; layout
                // direction 0 is left-to-right, and right-to-left swaps the slide used.
                startupScreen.stateIndex++;
                if (startupScreen.getLayoutDirection() == 0) {
                    StartupScreen.slideForward(startupScreen);
                    return;
                } else {
                    StartupScreen.slideBackward(startupScreen);
                    return;
                }
            default:
                // At index 0 a back click does nothing; otherwise the index drops and the slide is
                // mirrored in the same way as for forward.
                if (startupScreen.stateIndex != 0) {
                    startupScreen.stateIndex--;
                    if (startupScreen.getLayoutDirection() == 0) {
                        StartupScreen.slideBackward(startupScreen);
                        return;
                    } else {
                        StartupScreen.slideForward(startupScreen);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
