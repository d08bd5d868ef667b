/*
 * When the dialog opened by a DelayedActionRunnable is dismissed, this listener posts an
 * ActionRunnable on that runnable's view to run 600 ms later.
 */
package app.ui;

import android.content.DialogInterface;

import app.dispatch2.ActionRunnable;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DelayedActionRunnable owner;

    public DialogDismissListener(DelayedActionRunnable delayedActionRunnable) {
        this.owner = delayedActionRunnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.view.postDelayed(new ActionRunnable(4, this), 600L);
    }
}
