/*
 * Runnable that raises an upload dialog's progress by 0.1 every 540 ms while the alert dialog is
 * showing. When progress reaches 0.9, it shows the done state if cancelled is set and otherwise
 * simply stops.
 */
package app.ui;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.jallevex.logiccircuitsimulatorpro.ui.UploadDialog;
import com.google.android.gms.internal.ads.Qb;

public final class ProgressAnimator implements Runnable {
    public float progress;
    public boolean cancelled;
    public final Qb dialogHolder;

    public ProgressAnimator(Qb dialogHolder) {
        this.dialogHolder = dialogHolder;
        this.progress = 0f;
    }

    @Override
    public final void run() {
        Qb qb = this.dialogHolder;
        Dialog alertDialog = (AlertDialog) qb.o;
        UploadDialog uploadDialog = (UploadDialog) qb.p;
        // Once the dialog is no longer showing, the chain stops because nothing reposts.
        if (alertDialog.isShowing()) {
            float f = this.progress;
            // Starting at 0, progress climbs 0.1, 0.2 and so on, about nine steps, until it is no
            // longer below 0.9; each step reposts this runnable.
            if (f < 0.9d) {
                float f2 = f + 0.1f;
                this.progress = f2;
                uploadDialog.setProgress(f2);
                uploadDialog.postDelayed(this, 540L);
            } else if (this.cancelled) {
                uploadDialog.statusText.setText(2131755733);
                uploadDialog.progressView.setVisibility(4);
                uploadDialog.doneView.setVisibility(0);
                uploadDialog.findViewById(2131296868).setVisibility(0);
            }
        }
    }
}
