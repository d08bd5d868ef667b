/*
 * Clicks each of the four bottom tabs in turn and checks that only the panel at the same index is
 * visible while the other three are gone.
 */
package home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: each tab of the bottom navigation shows its own panel of the home screen and hides the others. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Test
    public void bottomTabsSwitchPanels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstLaunch.accept(activity);
        int[] tabs = {R.id.nav_projects_tab, R.id.nav_view, R.id.nav_camera, R.id.nav_gallery};
        // Tabs and panels pair by index, so this order must follow the tabs above; for example
        // nav_camera pairs with nav_explore.
        int[] panels = {R.id.nav_projects, R.id.nav_examples, R.id.nav_explore, R.id.nav_home};
        for (int tab = 0; tab < tabs.length; tab++) {
            activity.findViewById(tabs[tab]).performClick();
            Wait.until(() -> true);
            for (int panel = 0; panel < panels.length; panel++) {
                assertEquals(panel == tab ? View.VISIBLE : View.GONE, activity.findViewById(panels[panel]).getVisibility());
            }
        }
    }
}
