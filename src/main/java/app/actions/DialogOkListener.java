/*
 * Applies the confirmed action of a dialog whose OK button it handles, chosen by kind. host and
 * target are cast to the types that kind expects. Any kind other than 2 or 3 takes the
 * list-removal branch, so the caller must pair each kind with matching objects or the casts throw.
 */
package app.actions;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jallevex.logiccircuitsimulatorpro.ui.TextSetup;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramListLayout;

import model.LabelGroup;
import model.LabelItem;

/**
 * OK of a confirm dialog, by kind: 2 takes the edited text into TextSetup, 3 removes a signal
 * from the open timing diagram, 4 removes a timing diagram from the list.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final Object host;
    public final Object target;
    public final int kind;

    /**
     * host is the screen that owns the data, and target is the item or input the dialog was about.
     */
    public DialogOkListener(Object host, Object target, int kind) {
        this.host = host;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2: {
                TextSetup setup = (TextSetup) host;
                setup.text = ((EditText) target).getText().toString();
                // Refreshes the view after text is set, so it shows the new value.
                setup.refresh();
                return;
            }
            case 3: {
                TimeDiagramLayout layout = (TimeDiagramLayout) host;
                LabelGroup diagram = layout.timeDiagram;
                // If no diagram is open, nothing is removed.
                if (diagram != null) {
                    diagram.entries.remove((LabelItem) target);
                    // Passes the same diagram back in so the layout rebuilds from the shortened
                    // signal list.
                    layout.setTimeDiagram(diagram);
                }
                return;
            }
            default: {
                // Handles kind 4 and also any other unmatched kind.
                TimeDiagramListLayout layout = (TimeDiagramListLayout) host;
                layout.adapter.items.remove((LabelGroup) target);
                // Hands the adapter's own list back to the layout so it redraws without the
                // removed diagram.
                layout.setDiagrams(layout.adapter.items);
            }
        }
    }
}
