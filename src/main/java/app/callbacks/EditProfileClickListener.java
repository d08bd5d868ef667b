/*
 * Turns edit-profile dialog button clicks into calls on the dialog's listener. Index 0 saves, 1
 * confirms, and 2 or any other index cancels. A click while no listener is set does nothing.
 */
package app.callbacks;

import com.jallevex.logiccircuitsimulatorpro.ui.EditProfileDialog;

public final class EditProfileClickListener implements android.view.View.OnClickListener {

    public final int index;
    public final EditProfileDialog dialog;

    public EditProfileClickListener(EditProfileDialog editProfileDialog, int index) {
        this.index = index;
        this.dialog = editProfileDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0: 
                // The listener is read at click time, so a listener set after this object was
                // built is still reached.
                EditProfileCallback callback0 = this.dialog.listener;
                if (callback0 != null) {
                    callback0.onSave();
                }
                break;
            case 1: 
                EditProfileCallback callback1 = this.dialog.listener;
                if (callback1 != null) {
                    callback1.onConfirm();
                }
                break;
            case 2: 
                EditProfileCallback callback2 = this.dialog.listener;
                if (callback2 != null) {
                    callback2.onCancel();
                }
                break;
            // Indexes above 2 cancel, the same as index 2.
            default: 
                EditProfileCallback callback3 = this.dialog.listener;
                if (callback3 != null) {
                    callback3.onCancel();
                }
                break;
        }
    }
}
