/*
 * Builds the settings screen from its layout, attaches a listener holding this fragment to each
 * switch and to the grid-units radio group, then sets each control from the value AppUtils reads.
 * The callback methods below each write one setting to the activity's private preferences with
 * apply() and set the matching static field in AppUtils in the same call, so the stored value and
 * the cached one move together. Most of the SimulatorCallback methods have empty bodies.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Switch;

import app.callbacks.RadioCheckListener;
import app.callbacks.SimulatorCallback;
import app.callbacks.SwitchCheckListener;
import app.callbacks.ToggleCheckListener;
import app.util.AppUtils;

import com.jallevex.logiccircuitsimulatorpro.R;

/**
 * The settings screen opened from the home drawer: labels, grid, snapping, vibration and the grid
 * units of the board. Each choice is stored at once and cached for the editor.
 */
public class ContentFragment extends BaseFragment implements SimulatorCallback {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_settings, container, false);
        Switch labels = root.findViewById(R.id.settings_labels_switch);
        Switch grid = root.findViewById(R.id.settings_grid_switch);
        Switch snapping = root.findViewById(R.id.settings_snapping_switch);
        Switch vibration = root.findViewById(R.id.settings_vibration_switch);
        labels.setOnCheckedChangeListener(new SwitchCheckListener(this, root, labels, 0));
        grid.setOnCheckedChangeListener(new SwitchCheckListener(this, root, grid, 1));
        snapping.setOnCheckedChangeListener(new ToggleCheckListener(this, root, 0));
        vibration.setOnCheckedChangeListener(new ToggleCheckListener(this, root, 1));
        ((RadioGroup) root.findViewById(R.id.settings_grid_style)).setOnCheckedChangeListener(new RadioCheckListener(this));
        // Listeners are attached before the stored values are applied here, so a setChecked or
        // check that changes a control from its layout default goes through its listener.
        labels.setChecked(AppUtils.getLabelsVisible(getActivity()));
        grid.setChecked(AppUtils.getShowGrid(getActivity()));
        snapping.setChecked(AppUtils.getEnableSnapping(getActivity()));
        vibration.setChecked(AppUtils.getEnableVibration(getActivity()));
        ((RadioGroup) root.findViewById(R.id.settings_grid_style)).check(AppUtils.getUnits(getActivity()) == 2 ? R.id.bh : R.id.eb);
        // The back arrow runs the activity's back handling, the same path as the system back key.
        root.findViewById(R.id.settings_back).setOnClickListener(v -> getActivity().onBackPressed());
        return root;
    }

    /**
     * Each call opens a new editor on the activity's private preferences (mode 0 is MODE_PRIVATE);
     * each setter below makes one change and writes it with apply().
     */
    private SharedPreferences.Editor preferences() {
        return getActivity().getPreferences(0).edit();
    }

    /** Labels on the board. */
    @Override
    public boolean confirmFlag(boolean on) {
        preferences().putBoolean("labels_visible", on).apply();
        AppUtils.labelsVisible = on;
        return true;
    }

    /** The board's grid. */
    @Override
    public boolean confirmOther(boolean on) {
        preferences().putBoolean("show_grid", on).apply();
        AppUtils.showGrid = on;
        return true;
    }

    /** Snapping to the grid. */
    @Override
    public void setVisible(boolean on) {
        preferences().putBoolean("enable_snapping", on).apply();
        AppUtils.enableSnapping = on;
    }

    /** Vibration on touch. */
    @Override
    public void setEnabledState(boolean on) {
        preferences().putBoolean("enable_vibration", on).apply();
        AppUtils.enableVibration = on;
    }

    /** Grid units: 1 millimetres, 2 inches. */
    @Override
    public void selectTab(int units) {
        // The string and the cached number can differ: selectTab(2) stores "INCH" and sets
        // gridUnits to 2, while selectTab(1), or any value but 2, stores "MM" and keeps the raw
        // number.
        preferences().putString("units", units == 2 ? "INCH" : "MM").apply();
        AppUtils.gridUnits = units;
    }

    /**
     * The remaining SimulatorCallback methods have nothing to do on this screen, so their bodies
     * are empty.
     */
    @Override
    public void apply() {
    }

    @Override
    public void clearAll() {
    }

    @Override
    public void load() {
    }

    @Override
    public void notifyChanged() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void save() {
    }

    @Override
    public void setLocked(boolean locked) {
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public void update() {
    }
}
