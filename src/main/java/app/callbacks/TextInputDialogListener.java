/*
 * Positive-button handler for rename dialogs. The text from the EditText becomes the target's
 * name. Index 0 renames a LabelItem and re-sets the TimeDiagramLayout's current diagram. Any other
 * index renames a LabelGroup and notifies the TimeDiagramListLayout adapter. Null or empty text
 * leaves the name unchanged.
 */
package app.callbacks;

import android.widget.EditText;
import android.widget.FrameLayout;

import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramListLayout;
import model.LabelGroup;
import model.LabelItem;

public final class TextInputDialogListener implements android.content.DialogInterface.OnClickListener {

    public final int index;
    public final FrameLayout host;
    public final EditText input;
    /**
     * Must match the index: a LabelItem with a TimeDiagramLayout host for 0, and a LabelGroup with
     * a TimeDiagramListLayout host otherwise. Any other pairing throws ClassCastException.
     */
    public final Object target;

    public TextInputDialogListener(FrameLayout frameLayout, EditText editText, Object obj, int index) {
        this.index = index;
        this.host = frameLayout;
        this.input = editText;
        this.target = obj;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        switch (this.index) {
            case 0: 
                android.text.Editable editable = this.input.getText();
                if (editable != null) {
                    String text = editable.toString();
                    // Only null or zero-length text is rejected, so a name of three spaces is
                    // accepted as is.
                    if (!android.text.TextUtils.isEmpty(text)) {
                        ((LabelItem) this.target).name = text;
                        TimeDiagramLayout tvLayout = (TimeDiagramLayout) this.host;
                        // Passing the same diagram again makes the layout rebind and show the new
                        // name.
                        tvLayout.setTimeDiagram(tvLayout.timeDiagram);
                    }
                }
                return;
            default: 
                android.text.Editable editable2 = this.input.getText();
                if (editable2 != null) {
                    String text2 = editable2.toString();
                    if (!android.text.TextUtils.isEmpty(text2)) {
                        ((LabelGroup) this.target).name = text2;
                        ((TimeDiagramListLayout) this.host).adapter.notifyDataSetChanged();
                    }
                }
                return;
        }
    }
}
