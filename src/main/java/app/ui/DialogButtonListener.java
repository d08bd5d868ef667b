/*
 * Handles a click on a dialog button, choosing by kind. For kind 2 it hides the editor's rate
 * panel and records rate_shown in the host activity's private preferences.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.host.HostActivity;
import app.util3.Analytics;

/**
 * Kind 2 is the editor's rate panel's "not now": the panel goes away and is not offered again.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final EditorFragment editor;
    public final HostActivity activity;

    public DialogButtonListener(int kind, EditorFragment editor, HostActivity activity) {
        this.kind = kind;
        this.editor = editor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any other kind falls through, and the click does nothing.
        if (kind == 2) {
            editor.ratePanel.setVisibility(View.GONE);
            // The flag is written with apply() and also set in Analytics.ratePromptShown for the
            // running app.
            SharedPreferences.Editor prefs = activity.getPreferences(0).edit();
            prefs.putBoolean("rate_shown", true);
            prefs.apply();
            Analytics.ratePromptShown = true;
        }
    }
}
