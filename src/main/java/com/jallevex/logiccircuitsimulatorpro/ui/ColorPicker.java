/*
 * Row of six color swatches that marks the swatch matching the current color as selected.
 * onFinishInflate gives each swatch a click listener tagged with its index, 0 for red through 5
 * for black, then applies the stored selectedColor. A color set before inflation therefore appears
 * once the swatches exist. setSelectedColor clears every swatch and selects those whose color
 * resource equals the given value.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jallevex.logiccircuitsimulatorpro.R;

import app.callbacks.ColorPickerClickListener;
import app.callbacks.ColorSelectionListener;

public class ColorPicker extends LinearLayout {

    public int selectedColor;
    /**
     * Stored for the swatch click listeners; stays null until setListener is called.
     */
    public ColorSelectionListener listener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ColorSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.red).setOnClickListener(new ColorPickerClickListener(this, 0));
        findViewById(R.id.yellow).setOnClickListener(new ColorPickerClickListener(this, 1));
        findViewById(R.id.green).setOnClickListener(new ColorPickerClickListener(this, 2));
        findViewById(R.id.blue).setOnClickListener(new ColorPickerClickListener(this, 3));
        findViewById(R.id.gray).setOnClickListener(new ColorPickerClickListener(this, 4));
        findViewById(R.id.black).setOnClickListener(new ColorPickerClickListener(this, 5));
        // Applies any color set before the swatches could be found.
        setSelectedColor(selectedColor);
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        // Before inflation the swatches can't be found, so only the value is kept and
        // onFinishInflate calls back here later.
        if (findViewById(R.id.red) == null) {
            return;
        }
        findViewById(R.id.red).setSelected(false);
        findViewById(R.id.yellow).setSelected(false);
        findViewById(R.id.green).setSelected(false);
        findViewById(R.id.blue).setSelected(false);
        findViewById(R.id.gray).setSelected(false);
        findViewById(R.id.black).setSelected(false);
        // Each check runs on its own, so a color matching none of the six resources leaves every
        // swatch unselected, and resources sharing a value would select several swatches.
        if (color == getResources().getColor(R.color.red)) {
            findViewById(R.id.red).setSelected(true);
        }
        if (color == getResources().getColor(R.color.gold)) {
            findViewById(R.id.yellow).setSelected(true);
        }
        if (color == getResources().getColor(R.color.d5)) {
            findViewById(R.id.green).setSelected(true);
        }
        if (color == getResources().getColor(R.color.azul)) {
            findViewById(R.id.blue).setSelected(true);
        }
        if (color == getResources().getColor(R.color.gray)) {
            findViewById(R.id.gray).setSelected(true);
        }
        if (color == getResources().getColor(R.color.black)) {
            findViewById(R.id.black).setSelected(true);
        }
    }
}
