/*
 * Forwards a click on an IcSetup control to the setup's listener: action 0 calls onEdit and any
 * other action calls reset. With no listener set, the click does nothing.
 */
package app.callbacks;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.IcSetup;

public final class SetupClickListener implements View.OnClickListener {

    public final IcSetup setup;
    public final int action;

    public SetupClickListener(IcSetup setup, int action) {
        this.action = action;
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case (0): {
                if (setup.listener != null) {
                    setup.listener.onEdit();
                }
                break;
            }
            default: {
                if (setup.listener != null) {
                    setup.listener.reset();
                }
                break;
            }
        }
    }

}
