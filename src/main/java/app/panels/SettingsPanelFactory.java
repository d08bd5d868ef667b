package app.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallevex.logiccircuitsimulatorpro.R;

import app.premium.DrawableCache;

/**
 * The property editor for an element type: the PLA/lookup-table dialog (39 to 41), the text
 * setup (50), the timer setup (52, 53), or the panel holding the colour picker and the clock
 * speed picker; EditorFragment.setupSettingsPanel shows the part the element needs.
 */
public final class SettingsPanelFactory {
    /** The element's name as the panel title. */
    public static int titleFor(int type) {
        Integer name = DrawableCache.indexToLayoutId.get(type);
        // Types with no name row, such as 63, fall back to the generic settings title.
        return name != null ? name : R.string.settings_name;
    }

    public static View createPanel(ViewGroup parent, int type) {
        int layout;
        // Every type not listed gets the generic element_settings panel.
        switch (type) {
            case 39:
            case 40:
            case 41:
                layout = R.layout.pla_dialog;
                break;
            case 50:
                layout = R.layout.text_setup;
                break;
            case 52:
            case 53:
                layout = R.layout.timer_setup;
                break;
            default:
                layout = R.layout.element_settings;
        }
        // Inflated without attaching; the caller adds it to parent.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
