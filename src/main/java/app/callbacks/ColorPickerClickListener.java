/*
 * Swatch click handler for the ColorPicker. Its index picks one of six fixed color resources,
 * which is resolved to an int and passed to the picker's listener.
 */
package app.callbacks;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.ColorPicker;

public final class ColorPickerClickListener implements View.OnClickListener {

    /**
     * Values 0 to 4 each pick their own color; any other value falls to the sixth.
     */
    public final int index;
    public final ColorPicker picker;

    public ColorPickerClickListener(ColorPicker picker, int index) {
        this.index = index;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: 
                ColorPicker colorPicker = this.picker;
                // The picker's listener must be set before a swatch is clicked, or this throws
                // NullPointerException. getColor resolves the resource id to an ARGB int.
                colorPicker.listener.onColorSelected(colorPicker.getResources().getColor(2131034136));
                break;
            case 1: 
                ColorPicker colorPicker2 = this.picker;
                colorPicker2.listener.onColorSelected(colorPicker2.getResources().getColor(2131034137));
                break;
            case 2: 
                ColorPicker colorPicker3 = this.picker;
                colorPicker3.listener.onColorSelected(colorPicker3.getResources().getColor(2131034138));
                break;
            case 3: 
                ColorPicker colorPicker4 = this.picker;
                colorPicker4.listener.onColorSelected(colorPicker4.getResources().getColor(2131034139));
                break;
            case 4: 
                ColorPicker colorPicker5 = this.picker;
                colorPicker5.listener.onColorSelected(colorPicker5.getResources().getColor(2131034140));
                break;
            default: 
                ColorPicker colorPicker6 = this.picker;
                // Negative or large indexes also end here.
                colorPicker6.listener.onColorSelected(colorPicker6.getResources().getColor(2131034141));
                break;
        }
    }
}
