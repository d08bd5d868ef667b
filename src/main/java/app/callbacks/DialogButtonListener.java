/*
 * Button handler for a PlaybackDialog: index 0 only dismisses it. Any other index first calls
 * BoolArrays.update with the dialog's context, its videoType, false and true, and then dismisses
 * it.
 */
package app.callbacks;

import util.BoolArrays;

public final class DialogButtonListener implements android.view.View.OnClickListener {

    public final int index;
    public final PlaybackDialog owner;

    public DialogButtonListener(PlaybackDialog vd, int index) {
        this.index = index;
        this.owner = vd;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0: 
                this.owner.dismiss();
                break;
            default: 
                // Runs before dismiss, while the dialog's context and fields are still at hand.
                BoolArrays.update(this.owner.getContext(), this.owner.videoType, false, true);
                this.owner.dismiss();
                break;
        }
    }
}
