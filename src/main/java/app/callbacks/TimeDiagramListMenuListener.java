/*
 * Menu handler for one row of the time diagram list, fixed to its LabelGroup. Index 0 selects the
 * group through the list layout's listener. Index 1 opens a confirmation dialog whose OK button
 * hands the layout and group to DialogOkListener with code 4. Any other index opens a rename
 * dialog whose OK button uses TextInputDialogListener in its LabelGroup branch.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.widget.EditText;

import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramListLayout;
import com.google.android.material.textfield.TextInputLayout;
import app.ui.NoOpClickListener2;
import app.dialog.AlertBuilderFactory;
import app.actions.DialogOkListener;
import model.LabelGroup;

public final class TimeDiagramListMenuListener implements android.view.View.OnClickListener {

    public final int index;
    /**
     * The row's group, fixed at construction, so each row needs its own listener.
     */
    public final LabelGroup item;
    public final ItemListAdapter host;

    public TimeDiagramListMenuListener(ItemListAdapter itemListAdapter, LabelGroup labelGroup, int index) {
        this.index = index;
        this.host = itemListAdapter;
        this.item = labelGroup;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0: 
                ((TimeDiagramListLayout) this.host.host).listener.selectTimeDiagram(this.item);
                break;
            case 1: 
                TimeDiagramListLayout layout = (TimeDiagramListLayout) this.host.host;
                LabelGroup labelGroup = this.item;
                int defaultValue = TimeDiagramListLayout.DEFAULT_VALUE;
                AlertBuilderFactory builderFactory = new AlertBuilderFactory(layout.getContext());
                builderFactory.setTitle(2131755166);
                // Nothing happens to the group unless OK is pressed; the negative button gets a
                // NoOpClickListener2.
                builderFactory.setPositiveButton(2131755161, new DialogOkListener(layout, labelGroup, 4));
                builderFactory.setNegativeButton(2131755083, new NoOpClickListener2(9));
                builderFactory.show();
                break;
            default: 
                TimeDiagramListLayout layout2 = (TimeDiagramListLayout) this.host.host;
                LabelGroup labelGroup2 = this.item;
                int defaultValue2 = TimeDiagramListLayout.DEFAULT_VALUE;
                AlertBuilderFactory builderFactory2 = new AlertBuilderFactory(layout2.getContext());
                LayoutInflater inflater = LayoutInflater.from(layout2.getContext());
                // Inflated with no parent because the dialog hosts the view.
                android.view.ViewGroup dialogLayout = (android.view.ViewGroup) inflater.inflate(2131493019, null);
                EditText editText = (EditText) dialogLayout.findViewById(2131296467);
                // Prefilled with the current name, so pressing OK unchanged writes the same name
                // back.
                editText.setText(labelGroup2.name);
                builderFactory2.setTitle(2131755513);
                builderFactory2.setView(dialogLayout);
                TextInputLayout layout3 = (TextInputLayout) dialogLayout.findViewById(2131296547);
                layout3.setHint(layout2.getContext().getString(2131755626));
                // Code 1 selects the LabelGroup branch, which renames the group and refreshes the
                // list adapter.
                builderFactory2.setPositiveButton(2131755533, new TextInputDialogListener(layout2, editText, labelGroup2, 1));
                builderFactory2.setNegativeButton(2131755083, new NoOpClickListener2(8));
                builderFactory2.show();
                break;
        }
    }
}
