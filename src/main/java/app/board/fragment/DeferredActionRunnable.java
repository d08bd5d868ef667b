/*
 * Runs a settings action later for a SettingsActionHandler, which posts it through
 * BoardFragment.postDelayedRunnable with action 0 from reset, 1 from refresh, 2 from load and 3
 * from notifyChanged. Actions 0 and 2 swap MainActivity's content to the options screen or the
 * tutorial. Action 1 and any other value open the system folder picker with write access granted.
 */
package app.board.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

import app.ui.OptionsFragment;
import app.ui.TutorialFragment;

public final class DeferredActionRunnable implements Runnable {
    public final int action;
    public final SettingsActionHandler host;

    public DeferredActionRunnable(SettingsActionHandler host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // The fragment's actionListener must be a MainActivity, or the cast throws
            // ClassCastException.
            case 0: {
                BoardFragment fragment = this.host.host;
                OptionsFragment optionsFragment = new OptionsFragment();
                ((MainActivity) fragment.actionListener).replaceFragment(optionsFragment);
                return;
            }
            case 1: {
                Context context = this.host.host.l();
                if (context != null) {
                    try {
                        // Action 1 launches the tree picker with request code 1; launch failures
                        // reach the toast.
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        // Flag 2 is Intent.FLAG_GRANT_WRITE_URI_PERMISSION, asking for write
                        // access to the chosen tree.
                        intent.addFlags(2);
                        this.host.host.startActivityForResult(intent, 1);
                    } catch (Throwable e) {
                        Toast.makeText(context, 2131755404, 1).show();
                    }
                }
                return;
            }
            case 2: {
                BoardFragment fragment = this.host.host;
                TutorialFragment tutorialFragment = TutorialFragment.newInstance(-1);
                ((MainActivity) fragment.actionListener).replaceFragment(tutorialFragment);
                return;
            }
            // Action 3 from notifyChanged lands here; it launches the same picker as action 1 but
            // reads the context through getContext, and nothing launches without one.
            default: {
                androidx.fragment.app.Fragment fragment = this.host.host;
                Context context = fragment.getContext();
                if (context != null) {
                    try {
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        intent.addFlags(2);
                        fragment.startActivityForResult(intent, 1);
                    } catch (Throwable e) {
                        Toast.makeText(context, 2131755404, 1).show();
                    }
                }
                return;
            }
        }
    }
}
