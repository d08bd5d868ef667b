/*
 * Follows a first launch by hand: two Next pages, then the first agreement, then the terms, idling
 * 300 ms after each so posted transitions run. The onboarding stays visible, and no eula_accepted
 * preference exists, until both agreements are accepted. After that, the preferences hold both
 * flags and a launch count of 0, ads are enabled with an interstitial loaded, and home is shown. A
 * second activity skips the onboarding and counts launch 1.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.premium.AdsManager;
import app.ui.MainFragment;

/** Jobs 1 and 15: the onboarding pages lead to the home screen and start the ads; later launches go straight home. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    @Test
    public void onboardingThenHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View eula = activity.findViewById(R.id.eula_root);
        assertEquals(View.VISIBLE, eula.getVisibility());
        for (int page = 0; page < 2; page++) {
            activity.findViewById(R.id.startup_next_button).performClick();
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        activity.findViewById(R.id.eula_accept_button).performClick();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, eula.getVisibility());
        // Accepting only the first agreement must not store the acceptance.
        assertFalse(activity.getPreferences(0).contains("eula_accepted"));
        activity.findViewById(R.id.eula_tos_accept_button).performClick();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, eula.getVisibility());
        // A fresh install must not be flagged as an old user.
        assertFalse(app.premium.PremiumState.isOldUserFlag(activity));
        assertTrue(activity.getPreferences(0).getBoolean("eula_accepted", false));
        assertTrue(activity.getPreferences(0).getBoolean("eula_accepted2", false));
        // The default of -1 tells a missing launch counter apart from a stored zero.
        assertEquals(0, activity.getPreferences(0).getInt("launch_times", -1));
        // Consent (the stand-in needs none) lets the ads start, which loads the interstitial.
        assertTrue(AdsManager.adsEnabled);
        assertNotNull(activity.interstitialState.ad);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof MainFragment);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.eula_root).getVisibility());
        // The second launch raises the stored counter from 0 to 1.
        assertEquals(1, again.getPreferences(0).getInt("launch_times", -1));
    }
}
