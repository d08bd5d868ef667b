/*
 * Receives a chosen color, shows it as selected on the picker, and stores it in the first slot of
 * a shared one-element array; every mode does the same thing.
 */
package app.ui;

import com.jallevex.logiccircuitsimulatorpro.ui.ColorPicker;

import app.callbacks.ColorSelectionListener;

public final class ColorPickerListener implements ColorSelectionListener {

    public final ColorPicker picker;
    /**
     * A one-element array, so whoever holds the same array can read the last chosen color.
     */
    public final int[] colorHolder;
    public final int mode;

    public ColorPickerListener(ColorPicker picker, int[] colorHolder, int mode) {
        this.mode = mode;
        this.picker = picker;
        this.colorHolder = colorHolder;
    }

    @Override
    public final void onColorSelected(int color) {
        switch (mode) {
            case 0:
                picker.setSelectedColor(color);
                colorHolder[0] = color;
                break;
            default:
                picker.setSelectedColor(color);
                colorHolder[0] = color;
        }
    }
}
