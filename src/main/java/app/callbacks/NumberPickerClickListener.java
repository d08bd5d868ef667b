/*
 * Moves a NumberPicker's selection one step forward for kind 0 or back for any other kind, shows
 * the new item in valueView, and sets the arrow buttons' alpha: an arrow that can no longer move
 * is dimmed to half, and the opposite arrow is restored to full.
 */
package app.callbacks;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.NumberPicker;

public final class NumberPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final NumberPicker picker;

    public NumberPickerClickListener(NumberPicker numberPicker, int i) {
        this.kind = i;
        this.picker = numberPicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Leaving index 0 makes going back possible again, so the previous button returns
                // to full alpha.
                if (this.picker.selection == 0) {
                    this.picker.previousButton.setAlpha(1.0f);
                }
                // From the second-to-last index the step lands on the last item. With 5 items,
                // selection 3 becomes 4 and next is dimmed.
                if (this.picker.selection == this.picker.items.size() - 2) {
                    this.picker.nextButton.setAlpha(0.5f);
                }
                // At the last index nothing moves, so the selection never passes items.size() - 1;
                // the back branch likewise never goes below 0.
                if (this.picker.selection != this.picker.items.size() - 1) {
                    NumberPicker numberPicker = this.picker;
                    numberPicker.selection++;
                    this.picker.valueView.setText((CharSequence) this.picker.items.get(this.picker.selection));
                    return;
                }
                return;
            default:
                if (this.picker.selection == this.picker.items.size() - 1) {
                    this.picker.nextButton.setAlpha(1.0f);
                }
                if (this.picker.selection == 1) {
                    this.picker.previousButton.setAlpha(0.5f);
                }
                if (this.picker.selection != 0) {
                    NumberPicker numberPicker3 = this.picker;
                    numberPicker3.selection--;
                    this.picker.valueView.setText((CharSequence) this.picker.items.get(this.picker.selection));
                    return;
                }
                return;
        }
    }
}
