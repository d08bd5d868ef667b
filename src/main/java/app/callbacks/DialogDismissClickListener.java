package app.callbacks;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final PermissionState dialog;

    public DialogDismissClickListener(PermissionState permissionState, int i) {
        this.kind = i;
        this.dialog = permissionState;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind 0 sets confirmed before dismissing, so anything that runs on dismissal already sees
        // it. Other kinds leave confirmed unchanged.
        switch (this.kind) {
            case 0:
                this.dialog.confirmed = true;
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
