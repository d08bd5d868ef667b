/*
 * Connects one screen's drawer or menu views to its SimulatorCallback. Every view is looked up by
 * id and skipped when absent, so one helper serves the home and editor menus, which contain
 * different entries. Each settings switch gets its listener before being set to the saved value.
 * attach runs before the dark-mode listener is added, and it can be called again later to refresh
 * the dark switch and the premium entry.
 */
package app.overlay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.RadioGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.callbacks.RadioCheckListener;
import app.callbacks.SwitchCheckListener;
import app.callbacks.ToggleCheckListener;
import app.premium.PremiumState;

import app.callbacks.MenuClickListener;
import app.callbacks.SimulatorCallback;
import app.ui.ClickDispatcher3;
import app.ui.MainCallbacks;
import app.util.AppUtils;

import com.jallevex.logiccircuitsimulatorpro.R;

/**
 * Wires the drawer menu of a screen (the views of settings_menu found in its root) to the screen's
 * callback: the drawer entries, the seven themes and dark mode. attach refreshes what depends on
 * the current settings. The editor's menu (editor_menu) adds its own entries, the board's display
 * settings, which start from the saved ones, and the toolbar button that opens it.
 */
public final class OverlayHelper {
    public final ViewGroup root;
    public final SimulatorCallback callback;

    public OverlayHelper(Activity activity, ViewGroup root, SimulatorCallback callback) {
        this.root = root;
        this.callback = callback;
        // Each code is what MenuClickListener reports to the callback for that entry.
        click(R.id.drawer_projects, 7);
        click(R.id.drawer_import, 4);
        click(R.id.drawer_profile, 0);
        click(R.id.drawer_view_menu, 3);
        click(R.id.drawer_about, 8);
        click(R.id.menu_premium, 1);
        click(R.id.menu_export_project, 5);
        click(R.id.menu_export_image, 6);
        click(R.id.menu_tutorials, 7);
        Switch labels = root.findViewById(R.id.settings_labels_switch);
        if (labels != null) {
            // The listener is set before setChecked, so a saved value that differs from the
            // switch's default also goes through the callback at start-up.
            labels.setOnCheckedChangeListener(new ToggleCheckListener(callback, root, 1));
            labels.setChecked(AppUtils.getLabelsVisible(activity));
        }
        Switch grid = root.findViewById(R.id.settings_grid_switch);
        if (grid != null) {
            grid.setOnCheckedChangeListener(new ToggleCheckListener(callback, root, 0));
            grid.setChecked(AppUtils.getShowGrid(activity));
        }
        Switch snapping = root.findViewById(R.id.settings_snapping_switch);
        if (snapping != null) {
            snapping.setOnCheckedChangeListener(new SwitchCheckListener(callback, root, snapping, 0));
            snapping.setChecked(AppUtils.getEnableSnapping(activity));
        }
        Switch vibration = root.findViewById(R.id.settings_vibration_switch);
        if (vibration != null) {
            vibration.setOnCheckedChangeListener(new SwitchCheckListener(callback, root, vibration, 1));
            vibration.setChecked(AppUtils.getEnableVibration(activity));
        }
        RadioGroup units = root.findViewById(R.id.settings_grid_style);
        if (units != null) {
            units.setOnCheckedChangeListener(new RadioCheckListener(callback));
            // A saved unit of 2 selects bh, and any other value selects eb. check also fires the
            // radio listener set just above.
            units.check(AppUtils.getUnits(activity) == 2 ? R.id.bh : R.id.eb);
        }
        View opener = root.findViewById(R.id.toolbar_menu);
        // The opener works only when the root is itself a DrawerLayout. Otherwise the button gets
        // no listener.
        if (opener != null && root instanceof DrawerLayout) {
            opener.setOnClickListener(view -> ((DrawerLayout) root).openDrawer(GravityCompat.START));
        }
        int[] themes = {R.id.theme_default, R.id.theme_blue, R.id.theme_green, R.id.theme_red, R.id.theme_purple,
                R.id.theme_orange, R.id.theme_teal, R.id.theme_gray};
        for (int i = 0; i < themes.length; i++) {
            // The codes run from 9 upward in array order. For example, theme_teal at index 6 sends
            // 15.
            click(themes[i], 9 + i);
        }
        View upload = root.findViewById(R.id.btn_grid_upload);
        // The upload button is wired only on the home screen's callbacks, which own the explore
        // tab it works on.
        if (upload != null && callback instanceof MainCallbacks) {
            upload.setOnClickListener(new ClickDispatcher3(2, ((MainCallbacks) callback).owner.exploreTab));
        }
        // Called before the dark listener exists, so setting the switch to the saved value here
        // triggers no callback.
        attach(activity, root);
        Switch dark = root.findViewById(R.id.settings_dark_switch);
        if (dark != null) {
            dark.setOnCheckedChangeListener((button, on) -> {
                // Reacts only when the switch differs from the stored dark mode, so re-syncing the
                // switch in attach never calls setLocked.
                if (on != AppUtils.getDarkMode(activity)) {
                    callback.setLocked(on);
                }
            });
        }
    }

    /**
     * Missing views are skipped, so menus without a given entry need no special case.
     */
    private void click(int id, int code) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setOnClickListener(new MenuClickListener(callback, code));
        }
    }

    /** Shows the menu's settings as they are now. */
    public static void attach(Activity activity, ViewGroup root) {
        Switch dark = root.findViewById(R.id.settings_dark_switch);
        if (dark != null) {
            dark.setChecked(AppUtils.getDarkMode(activity));
        }
        View premium = root.findViewById(R.id.menu_premium);
        if (premium != null) {
            // The entry is hidden when any one of the three premium checks passes, and shown only
            // when all of them fail.
            boolean isPremium = PremiumState.markPremium(activity)
                    || PremiumState.isHardPremiumUnlocked(activity)
                    || PremiumState.isOldUserFlag(activity);
            premium.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        }
    }
}
