/*
 * Dialog click listener that saves the editor's project if needed, whatever button was pressed,
 * because it ignores the button index.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final EditorFragment owner;

    public CancelClickListener(EditorFragment editorFragment) {
        this.owner = editorFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.saveProjectIfNeeded();
    }
}
