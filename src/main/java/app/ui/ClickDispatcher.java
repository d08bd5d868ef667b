/*
 * Handles clicks with three behaviours chosen by kind, acting on a target object and a paired
 * KeyEvent.Callback that the branches cast to activities and views. Kind 0 does nothing. Kind 1
 * hides the view and calls the activity's onNoOp. Any other kind hides the target view, turns the
 * "electro" preference off, and sets the cached dark-mode flag to false.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

import app.host.HostActivity;
import app.util.AppUtils;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final KeyEvent.Callback callback;

    public ClickDispatcher(Object obj, KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = obj;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View view2;
        int i = this.kind;
        KeyEvent.Callback callback = this.callback;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Kind 0 is the one given to the rating stars, so tapping a star does nothing
                // here.
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                view2 = (View) callback;
                view2.setVisibility(View.GONE);
                mainActivity.onNoOp();
                return;
            default:
                view2 = (View) obj;
                HostActivity hostActivity = (HostActivity) callback;
                view2.setVisibility(View.GONE);
                // Uses the activity's private preferences (mode 0). apply() writes in the
                // background, and the static cache is set to false at once so reads through it
                // already see the new value.
                SharedPreferences.Editor editorEdit = hostActivity.getPreferences(0).edit();
                editorEdit.putBoolean("electro", false);
                editorEdit.apply();
                AppUtils.darkModeCache = Boolean.FALSE;
                return;
        }
    }
}
