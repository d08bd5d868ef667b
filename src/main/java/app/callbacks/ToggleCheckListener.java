/*
 * Forwards a switch's checked state to a SimulatorCallback and shows it as on or off text inside
 * root. Action 0 drives setVisible and the visibility text; any other action drives
 * setEnabledState and the enabled_state text.
 */
package app.callbacks;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallevex.logiccircuitsimulatorpro.R;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SimulatorCallback target;
    public final ViewGroup root;
    public final int action;

    public ToggleCheckListener(SimulatorCallback target, ViewGroup root, int action) {
        this.action = action;
        this.target = target;
        this.root = root;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        switch (action) {
            case (0): {
                // The callback is told first, and root must contain the matching text view for the
                // label update.
                target.setVisible(state);
                ((TextView) root.findViewById(R.id.visibility)).setText(state ? R.string.on : R.string.off);
                break;
            }
            default: {
                target.setEnabledState(state);
                ((TextView) root.findViewById(R.id.enabled_state)).setText(state ? R.string.on : R.string.off);
                break;
            }
        }
    }

}
