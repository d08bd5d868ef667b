package ui;

import android.content.SharedPreferences;
import android.view.View;

import app.callbacks.StartupNavClickListener;
import app.util.AppUtils;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.StartupScreen;

/**
 * The two accept buttons of the first start: kind 0 accepts the EULA, kind 1 the terms. Once both
 * are accepted the first start finishes as from the last onboarding page.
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
        SharedPreferences.Editor editor = activity.getPreferences(0).edit();
        if (kind == 0) {
            editor.putBoolean("eula_accepted", true);
            AppUtils.eulaAccepted = true;
        } else {
            editor.putBoolean("eula_accepted2", true);
            AppUtils.eulaTosAccepted = true;
        }
        editor.apply();
        view.setEnabled(false);
        if (Boolean.TRUE.equals(AppUtils.eulaAccepted) && Boolean.TRUE.equals(AppUtils.eulaTosAccepted)) {
            StartupScreen screen = activity.findViewById(R.id.startup_screen_icon);
            screen.stateIndex = StartupScreen.startupStates.size() - 1;
            new StartupNavClickListener(screen, 0).onClick(view);
        }
    }
}
