/*
 * Menu handler for one signal row of a time diagram, fixed to its LabelItem. Index 0 opens a
 * confirmation dialog whose OK button passes the layout and item to DialogOkListener with code 3.
 * Index 1 opens a rename dialog whose OK button uses TextInputDialogListener in its LabelItem
 * branch. Any other index shows a ColorPicker in a platform AlertDialog and connects it to a
 * ColorPickerDialogListener that holds the layout, the item and the dialog.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.widget.EditText;

import com.jallevex.logiccircuitsimulatorpro.ui.ColorPicker;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;
import com.google.android.material.textfield.TextInputLayout;
import app.ui.NoOpClickListener2;
import app.dialog.AlertBuilderFactory;
import app.actions.DialogOkListener;
import model.LabelItem;
import app.colors.ColorPickerDialogListener;

public final class TimeDiagramMenuListener implements android.view.View.OnClickListener {

    public final int index;
    /**
     * The row's item, fixed at construction.
     */
    public final LabelItem item;
    public final ItemListAdapter host;

    public TimeDiagramMenuListener(ItemListAdapter itemListAdapter, LabelItem labelItem, int index) {
        this.index = index;
        this.host = itemListAdapter;
        this.item = labelItem;
    }

    @Override
    public final void onClick(android.view.View clickedView) {
        switch (this.index) {
            case 0: 
                // host.host must be a TimeDiagramLayout, or the cast throws.
                TimeDiagramLayout layout = (TimeDiagramLayout) this.host.host;
                LabelItem labelItem = this.item;
                int defaultValue = TimeDiagramLayout.DEFAULT_VALUE;
                AlertBuilderFactory builderFactory = new AlertBuilderFactory(layout.getContext());
                builderFactory.setTitle(2131755167);
                // The item changes only if OK is pressed; the negative button gets a
                // NoOpClickListener2.
                builderFactory.setPositiveButton(2131755161, new DialogOkListener(layout, labelItem, 3));
                builderFactory.setNegativeButton(2131755083, new NoOpClickListener2(7));
                builderFactory.show();
                break;
            case 1: 
                TimeDiagramLayout layout2 = (TimeDiagramLayout) this.host.host;
                LabelItem labelItem2 = this.item;
                int defaultValue2 = TimeDiagramLayout.DEFAULT_VALUE;
                AlertBuilderFactory builderFactory2 = new AlertBuilderFactory(layout2.getContext());
                LayoutInflater inflater = LayoutInflater.from(layout2.getContext());
                // Inflated with no parent because the dialog hosts the view.
                android.view.ViewGroup dialogLayout = (android.view.ViewGroup) inflater.inflate(2131493019, null);
                EditText editText = (EditText) dialogLayout.findViewById(2131296467);
                // Prefilled with the current name, so pressing OK unchanged keeps it.
                editText.setText(labelItem2.name);
                builderFactory2.setTitle(2131755624);
                builderFactory2.setView(dialogLayout);
                TextInputLayout layout3 = (TextInputLayout) dialogLayout.findViewById(2131296547);
                layout3.setHint(layout2.getContext().getString(2131755187));
                // Code 0 selects the LabelItem branch, which renames the item and rebinds the
                // layout's diagram.
                builderFactory2.setPositiveButton(2131755533, new TextInputDialogListener(layout2, editText, labelItem2, 0));
                builderFactory2.setNegativeButton(2131755083, new NoOpClickListener2(6));
                builderFactory2.show();
                break;
            default: 
                TimeDiagramLayout layout4 = (TimeDiagramLayout) this.host.host;
                LabelItem labelItem3 = this.item;
                int defaultValue3 = TimeDiagramLayout.DEFAULT_VALUE;
                // Uses the platform builder because the shown dialog object is needed below.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(layout4.getContext());
                LayoutInflater inflater2 = LayoutInflater.from(layout4.getContext());
                android.view.View view = inflater2.inflate(2131492902, null);
                // The inflated root must itself be a ColorPicker, or the cast throws.
                ColorPicker colorPicker = (ColorPicker) view;
                builder.setMessage(2131755100);
                builder.setTitle(2131755101);
                builder.setView(colorPicker);
                android.app.AlertDialog dialog = builder.show();
                // Set after show() because the listener needs the dialog that show() returns. Both
                // run within this click on the UI thread, so no swatch click can reach the picker
                // before its listener is set.
                colorPicker.setListener(new ColorPickerDialogListener(layout4, labelItem3, dialog));
                break;
        }
    }
}
