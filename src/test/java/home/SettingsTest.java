package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.widget.Switch;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.ContentFragment;
import app.util.AppUtils;

/** Jobs 2 and 13: the drawer opens and back closes it; its theme and dark mode, and the settings screen's board options. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void themeDarkModeAndBoardOptions() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DrawerLayout drawer = activity.findViewById(R.id.main_drawer);
        activity.findViewById(R.id.btn_home_menu).performClick();
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would.
        Wait.until(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        activity.onBackPressed();
        Wait.until(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });

        activity.findViewById(R.id.drawer_about).performClick();
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof ContentFragment);
        ((Switch) activity.findViewById(R.id.settings_grid_switch)).setChecked(false);
        ((Switch) activity.findViewById(R.id.settings_labels_switch)).setChecked(false);
        ((RadioGroup) activity.findViewById(R.id.settings_grid_style)).check(R.id.bh);
        assertFalse(activity.getPreferences(0).getBoolean("show_grid", true));
        assertFalse(AppUtils.getLabelsVisible(activity));
        assertEquals("INCH", activity.getPreferences(0).getString("units", "MM"));
        assertEquals(2, AppUtils.getUnits(activity));
        activity.findViewById(R.id.settings_back).performClick();
        Wait.until(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof ContentFragment));

        ((Switch) activity.findViewById(R.id.settings_dark_switch)).setChecked(true);
        Wait.until(() -> activity.getPreferences(0).getBoolean("dark_mode", false));
        assertTrue(AppUtils.getDarkMode(activity));

        MainActivity relaunched = Robolectric.buildActivity(MainActivity.class).setup().get();
        relaunched.findViewById(R.id.theme_green).performClick();
        Wait.until(() -> relaunched.getPreferences(0).getInt("theme", 1) == 3);
    }
}
