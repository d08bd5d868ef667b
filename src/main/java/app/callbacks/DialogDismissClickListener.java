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
        // kind 0 sets granted before dismissing, so anything that runs on dismissal already sees
        // it. Other kinds leave granted unchanged.
        switch (this.kind) {
            case 0:
                this.dialog.granted = true;
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
