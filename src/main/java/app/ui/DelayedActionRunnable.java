/*
 * Runs one of two deferred editor actions, chosen by mode: mode 0 shows a dialog through
 * BoolArrays.showDialog, with a DialogDismissListener tied to this runnable, and any other mode
 * calls EditorFragment.maybeShowScrollHint for the stored view.
 */
package app.ui;

import app.host.HostActivity;

import android.view.View;

import util.BoolArrays;

public final class DelayedActionRunnable implements Runnable {
    public final int mode;
    public final EditorFragment fragment;
    public final View view;

    public DelayedActionRunnable(EditorFragment editorFragment, View view, int mode) {
        this.mode = mode;
        this.fragment = editorFragment;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                HostActivity activity = this.fragment.getHostActivity();
                // Nothing is shown when getHostActivity returns null.
                if (activity != null) {
                    BoolArrays.showDialog(activity, 8, new DialogDismissListener(this));
                    break;
                }
                break;
            default:
                EditorFragment.maybeShowScrollHint(this.fragment, this.view);
                break;
        }
    }
}
