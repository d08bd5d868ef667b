package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.ContentFragment;
import app.ui.EditorFragment;
import app.ui.MainFragment;
import app.util.AppUtils;

/**
 * Jobs 2 and 13: the drawer opens from the Menu button once the projects are loaded, and back closes it; the settings
 * screen's board options; a theme or dark-mode change recreates the home screen, which still opens the editor and
 * the settings, and keeps the drawer's and the settings' text readable.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Opens the home drawer with its Menu button, as a user does (a recreated screen keeps it open); Robolectric draws
     * no frames, so the slide is stepped.
     */
    public static void openDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.main_drawer);
        // Menu is pressed only while the drawer is closed.
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            press(activity, R.id.btn_home_menu);
        }
        // Each poll steps the slide once through computeScroll, and gives up after Wait's 500
        // polls.
        Wait.until(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    static void press(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        // Fails if the view or any ancestor is hidden, so a press never lands on a control the
        // user could not see.
        assertTrue(view.isShown());
        view.performClick();
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /** The home screen past the first launch, once its projects are loaded (the loading header, shown after 3 s, is hidden). */
    static MainActivity home(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.get();
        if (activity.findViewById(R.id.eula_root).getVisibility() == View.VISIBLE) {
            FirstLaunch.accept(activity);
        }
        // Four seconds of looper time pass the 3 s header delay, so the header has been shown
        // before the test waits for it to hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Wait.until(() -> ((MainFragment) screen(activity)).headerView.getVisibility() == View.GONE);
        return activity;
    }

    /** Text and the panel under it differ in luminance by a contrast ratio of at least 3. */
    static void assertReadable(TextView text, View panel) {
        // The contrast ratio of relative luminances with 0.05 added to each: white on black gives
        // 1.05 / 0.05 = 21, and the bar here is 3.
        float a = Color.luminance(text.getCurrentTextColor()) + 0.05f;
        // The panel must have a plain ColorDrawable background, or the cast fails.
        float b = Color.luminance(((ColorDrawable) panel.getBackground()).getColor()) + 0.05f;
        assertTrue(Math.max(a, b) / Math.min(a, b) >= 3);
    }

    /** Drawer's About opens the settings screen, whose text is readable on it. */
    static void openSettings(MainActivity activity) {
        openDrawer(activity);
        TextView dark = activity.findViewById(R.id.settings_dark_switch);
        // The dark switch's grandparent is the drawer panel it is drawn on.
        assertReadable(dark, (View) dark.getParent().getParent());
        press(activity, R.id.drawer_about);
        Wait.until(() -> screen(activity) instanceof ContentFragment);
        assertReadable(activity.findViewById(R.id.settings_labels_switch), screen(activity).getView());
    }

    /**
     * After each change the recreated home screen opens the settings from its drawer and the editor from New project.
     * One test, since a night-mode change also recreates the activities an earlier test left in this process.
     */
    @Test
    public void drawerBoardOptionsThemeAndDarkMode() {
        // One controller across every recreation; its get() returns the current activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity light = home(controller);
        DrawerLayout drawer = light.findViewById(R.id.main_drawer);
        openDrawer(light);
        // Back closes the open drawer and stays on the home screen.
        light.onBackPressed();
        Wait.until(() -> {
            drawer.computeScroll();
            // The slide counts as finished only when no part of the drawer is visible, not merely
            // when it is closed.
            return !drawer.isDrawerVisible(GravityCompat.START);
        });

        openSettings(light);
        press(light, R.id.settings_grid_switch);
        press(light, R.id.settings_labels_switch);
        // Switches the units to inches, stored as "INCH" and read back by getUnits as 2.
        press(light, R.id.bh);
        assertFalse(light.getPreferences(0).getBoolean("show_grid", true));
        assertFalse(AppUtils.getLabelsVisible(light));
        assertEquals("INCH", light.getPreferences(0).getString("units", "MM"));
        assertEquals(2, AppUtils.getUnits(light));
        press(light, R.id.settings_back);
        Wait.until(() -> screen(light) instanceof MainFragment);

        press(light, R.id.theme_teal);
        // A theme change recreates the activity, so the controller then holds a new instance.
        Wait.until(() -> controller.get() != light);
        MainActivity teal = home(controller);
        // Teal is stored as 7; 1 is the value read when nothing is stored.
        assertEquals(7, teal.getPreferences(0).getInt("theme", 1));
        opensSettingsAndEditor(teal);
        teal.onBackPressed();
        Wait.until(() -> screen(teal) instanceof MainFragment);

        openDrawer(teal);
        press(teal, R.id.settings_dark_switch);
        Wait.until(() -> controller.get() != teal);
        MainActivity dark = home(controller);
        assertTrue(AppUtils.getDarkMode(dark));
        opensSettingsAndEditor(dark);
    }

    static void opensSettingsAndEditor(MainActivity activity) {
        openSettings(activity);
        press(activity, R.id.settings_back);
        Wait.until(() -> screen(activity) instanceof MainFragment);
        // Back is expected to close the drawer that openSettings left open, so the New project
        // button is shown for press.
        activity.onBackPressed();
        press(activity, R.id.fab_new_project);
        Wait.until(() -> screen(activity) instanceof EditorFragment);
    }
}
