package app.overlay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import app.callbacks.MenuClickListener;
import app.callbacks.SimulatorCallback;
import app.ui.ClickDispatcher3;
import app.ui.MainCallbacks;
import app.util.AppUtils;

import com.jallevex.logiccircuitsimulatorpro.R;

/**
 * Wires the drawer menu of a screen (the views of settings_menu found in its root) to the screen's
 * callback: the drawer entries, the seven themes and dark mode. attach refreshes what depends on
 * the current settings.
 */
public final class OverlayHelper {
    public final ViewGroup root;
    public final SimulatorCallback callback;

    public OverlayHelper(Activity activity, ViewGroup root, SimulatorCallback callback) {
        this.root = root;
        this.callback = callback;
        click(R.id.drawer_projects, 7);
        click(R.id.drawer_import, 4);
        click(R.id.drawer_profile, 0);
        click(R.id.drawer_view_menu, 3);
        click(R.id.drawer_about, 8);
        int[] themes = {R.id.theme_default, R.id.theme_blue, R.id.theme_green, R.id.theme_red, R.id.theme_purple,
                R.id.theme_orange, R.id.theme_teal, R.id.theme_gray};
        for (int i = 0; i < themes.length; i++) {
            click(themes[i], 9 + i);
        }
        View upload = root.findViewById(R.id.btn_grid_upload);
        if (upload != null && callback instanceof MainCallbacks) {
            upload.setOnClickListener(new ClickDispatcher3(2, ((MainCallbacks) callback).owner.exploreTab));
        }
        attach(activity, root);
        Switch dark = root.findViewById(R.id.settings_dark_switch);
        if (dark != null) {
            dark.setOnCheckedChangeListener((button, on) -> {
                if (on != AppUtils.getDarkMode(activity)) {
                    callback.setLocked(on);
                }
            });
        }
    }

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
    }
}
