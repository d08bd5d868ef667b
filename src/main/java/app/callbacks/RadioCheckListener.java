/*
 * Maps a checked radio button to a simulator tab: id eb selects tab 1, id bh selects tab 2, and
 * any other id is ignored.
 */
package app.callbacks;

import android.widget.RadioGroup;

import com.jallevex.logiccircuitsimulatorpro.R;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SimulatorCallback callback;

    public RadioCheckListener(SimulatorCallback simulatorCallback) {
        this.callback = simulatorCallback;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.eb) {
            this.callback.selectTab(1);
        } else if (i == R.id.bh) {
            this.callback.selectTab(2);
        }
    }
}
