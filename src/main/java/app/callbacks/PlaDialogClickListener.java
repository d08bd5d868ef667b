/*
 * Routes clicks in a PLADialog by kind. Kinds 0 and 1 show the first and second array, kind 2
 * switches to the matrix tab, and any other kind hands both data grids to the dialog's listener.
 */
package app.callbacks;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.PLADialog;

public final class PlaDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final PLADialog dialog;

    public PlaDialogClickListener(PLADialog pLADialog, int i) {
        this.kind = i;
        this.dialog = pLADialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        PLADialog pLADialog = this.dialog;
        switch (i) {
            case 0: {
                int mode = PLADialog.MODE_NONE;
                pLADialog.showFirstArray();
                return;
            }
            case 1: {
                int mode = PLADialog.MODE_NONE;
                pLADialog.showSecondArray();
                return;
            }
            // Only the matrix tab is marked selected, the first panel is swapped for the second,
            // and the edit buttons row is hidden.
            case 2:
                pLADialog.tabSymbols.setSelected(false);
                this.dialog.tabMatrix.setSelected(true);
                this.dialog.tabTable.setSelected(false);
                this.dialog.firstPanel.setVisibility(View.GONE);
                this.dialog.secondPanel.setVisibility(View.VISIBLE);
                this.dialog.editButtonsRow.setVisibility(View.GONE);
                return;
            default:
                // Both grids go out in a single accept call, so the receiver gets them as a pair.
                pLADialog.dialogListener.accept(this.dialog.firstData, this.dialog.secondData);
                return;
        }
    }
}
