package ui;

import android.view.View;

import app.callbacks.StartupNavClickListener;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.StartupScreen;

/**
 * The two accept buttons of the first start: kind 0 accepts the EULA, kind 1 the terms. A button
 * that was tapped is disabled; once both are, the first start finishes as from the last onboarding
 * page, which stores both agreements together (one agreement alone is never stored, as it would
 * mark an old user).
 */
public final class StartupClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public StartupClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Disabling this button is what marks its agreement as given; the check below reads the
        // other button's enabled state for the same purpose.
        view.setEnabled(false);
        // Kind 0 looks at the terms button and kind 1 at the EULA button, so either tap order
        // works.
        int other = kind == 0 ? R.id.eula_tos_accept_button : R.id.eula_accept_button;
        if (!activity.findViewById(other).isEnabled()) {
            StartupScreen screen = activity.findViewById(R.id.startup_screen_icon);
            // Jumping to the last state makes the nav listener finish the first start as if from
            // the final page.
            screen.stateIndex = StartupScreen.startupStates.size() - 1;
            new StartupNavClickListener(screen, 0).onClick(view);
        }
    }
}
