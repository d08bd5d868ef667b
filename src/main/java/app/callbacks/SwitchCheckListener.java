/*
 * Reacts to one of two switches by asking the SimulatorCallback to accept the new state, updating
 * that switch's on/off label, and turning the switch back off if the callback refuses. Kind 0 uses
 * confirmFlag and txtPrintMode; any other kind uses confirmOther and widgetsSwitchLabel.
 */
package app.callbacks;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.jallevex.logiccircuitsimulatorpro.R;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SimulatorCallback callback;
    public final ViewGroup container;
    public final Switch toggle;

    public SwitchCheckListener(SimulatorCallback simulatorCallback, ViewGroup viewGroup, Switch switchVar, int i) {
        this.kind = i;
        this.callback = simulatorCallback;
        this.container = viewGroup;
        this.toggle = switchVar;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                boolean confirmFlag = this.callback.confirmFlag(z);
                ((TextView) this.container.findViewById(R.id.txtPrintMode)).setText(z ? R.string.prog_labels_on : R.string.prog_labels_off);
                // Only a refused turn-on is reverted. setChecked(false) changes the state, so this
                // listener fires again with false: the callback is asked again with false and the
                // label resets to off.
                if (z && !confirmFlag) {
                    this.toggle.setChecked(false);
                    return;
                }
                return;
            default:
                boolean confirmOther = this.callback.confirmOther(z);
                ((TextView) this.container.findViewById(R.id.widgetsSwitchLabel)).setText(z ? R.string.prog_labels_on : R.string.prog_labels_off);
                if (z && !confirmOther) {
                    this.toggle.setChecked(false);
                    return;
                }
                return;
        }
    }
}
