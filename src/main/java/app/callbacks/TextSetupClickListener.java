/*
 * Handles two buttons of a TextSetup. Kind 0 hands the current settings to its listener, and any
 * other kind opens a dialog for editing the primary text.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.TextSetup;
import com.google.android.material.textfield.TextInputLayout;

import app.dialog.AlertBuilderFactory;
import app.actions.DialogOkListener;
import app.ui.NoOpClickListener2;

public final class TextSetupClickListener implements View.OnClickListener {
    public final int kind;
    public final TextSetup setup;

    public TextSetupClickListener(TextSetup textSetup, int i) {
        this.kind = i;
        this.setup = textSetup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        TextSetup textSetup = this.setup;
        switch (i) {
            case 0:
                // The slider position is not saved as it is; it is looked up in valueByPos, so
                // position 2 saves whatever Integer is stored there. The text and the toggle state
                // go in the same save call.
                textSetup.listener.save(((Integer) textSetup.valueByPos.get(textSetup.slider.getSelectedPos())).intValue(), textSetup.primaryText.getText().toString(), textSetup.toggle.isChecked());
                return;
            default:
                int i2 = TextSetup.DEFAULT_INDEX;
                AlertBuilderFactory alertBuilderFactory = new AlertBuilderFactory(textSetup.getContext());
                // The layout is inflated with a null parent because the alert builder takes it as
                // its view; the edit field starts with the current primary text.
                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(textSetup.getContext()).inflate(R.layout.dy, (ViewGroup) null);
                EditText editText = (EditText) viewGroup.findViewById(R.id.at);
                editText.setText(textSetup.primaryText.getText());
                alertBuilderFactory.setTitle(R.string.prog_labels_name);
                alertBuilderFactory.setView(viewGroup);
                ((TextInputLayout) viewGroup.findViewById(R.id.cx)).setHint(textSetup.getContext().getString(R.string.prog_labels_name));
                // The OK button passes the setup and the edit field to DialogOkListener with kind
                // 2; the cancel button gets a listener built with 5.
                alertBuilderFactory.setPositiveButton((int) R.string.piskel_export_dialog_positive_button, new DialogOkListener(textSetup, editText, 2));
                alertBuilderFactory.setNegativeButton((int) R.string.cancel, new NoOpClickListener2(5));
                alertBuilderFactory.show();
                return;
        }
    }
}
