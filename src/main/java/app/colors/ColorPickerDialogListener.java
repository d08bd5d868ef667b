package app.colors;

import android.app.AlertDialog;

import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;

import app.callbacks.ColorSelectionListener;
import model.LabelItem;

/**
 * The colour dialog of a timing diagram's signal: the picked colour is the signal's, and the
 * dialog closes.
 */
public final class ColorPickerDialogListener implements ColorSelectionListener {
    public final TimeDiagramLayout layout;
    public final LabelItem item;
    public final AlertDialog dialog;

    public ColorPickerDialogListener(TimeDiagramLayout layout, LabelItem item, AlertDialog dialog) {
        this.layout = layout;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onColorSelected(int color) {
        item.color = color;
        // Dismisses first, then redraws.
        dialog.dismiss();
        // Handing the layout its own current diagram redraws it with the new colour.
        layout.setTimeDiagram(layout.timeDiagram);
    }
}
