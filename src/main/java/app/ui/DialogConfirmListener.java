/*
 * Dialog click listener that marks the editor fragment as handling back navigation and then
 * triggers the activity's back press.
 */
package app.ui;

import app.host.HostActivity;

import android.content.DialogInterface;


public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final HostActivity activity;
    public final EditorFragment owner;

    public DialogConfirmListener(EditorFragment editorFragment, HostActivity hostActivity) {
        this.owner = editorFragment;
        this.activity = hostActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The flag is set first, so it is already true while the back press runs.
        this.owner.handlingBack = true;
        this.activity.onBackPressed();
    }
}
