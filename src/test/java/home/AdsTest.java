/*
 * Starts the main activity, accepts the first-launch pages and reads the loaded interstitial from
 * the activity's state. It then leaves a new editor with back three times and counts the ad's
 * shows. The second exit, right after the first, adds no show. A real sleep of just over five
 * seconds comes before the third exit, which shows it again.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.google.android.gms.internal.ads.H8;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.EditorFragment;
import app.ui.MainFragment;

/** Job 15: after consent, leaving the editor with back shows the interstitial, at most once per interval. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void interstitialOncePerInterval() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstLaunch.accept(activity);
        H8 interstitial = (H8) activity.interstitialState.ad;

        leaveEditor(activity);
        assertEquals(1, interstitial.shows);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The ad's dialog must have closed before the next exit, or that exit would run with it
        // still on screen.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());

        leaveEditor(activity);
        assertEquals(1, interstitial.shows);

        Thread.sleep(5100);
        leaveEditor(activity);
        assertEquals(2, interstitial.shows);
    }

    private static void leaveEditor(MainActivity activity) {
        // Each exit first idles the main looper for one second so work posted by the previous
        // screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.fab_new_project).performClick();
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof EditorFragment);
        activity.onBackPressed();
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof MainFragment);
    }
}
