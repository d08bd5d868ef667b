package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Confirming leaves the editor by replaying back navigation.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;
    public final EditorFragment owner;

    public DialogConfirmListener(EditorFragment editorFragment, AppCompatActivity hostActivity) {
        this.owner = editorFragment;
        this.activity = hostActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Set before onBackPressed so the editor's own back handling lets this press through
        // instead of showing the dialog again.
        this.owner.handlingBack = true;
        this.activity.onBackPressed();
    }
}
