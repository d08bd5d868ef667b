/*
 * Lets the user pick a text size from a five-step slider and choose which of two preview text
 * views is shown, mirroring a value and mode held in public fields. Slider positions 0 to 4 map
 * through two parallel tables, one to the stored value and one to the preview's size in sp.
 * Callers set value, text and showSecondary, then call refresh to push them into the controls;
 * slider changes come back through run, which resizes both previews.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui.LookupMap;

import listeners.ToggleListener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Map;
import java.util.Set;

import app.callbacks.Updater;
import app.callbacks.TextSetupClickListener;
import app.callbacks.SettingSaver;

public class TextSetup extends LinearLayout implements Updater {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Slider position to stored value; refresh searches it the other way, from value to position.
     */
    public final LookupMap valueByPos = new LookupMap();
    /**
     * Slider position to preview size in sp: positions 0 to 4 give 10, 20, 30, 35 and 40.
     */
    public final LookupMap textSizeByPos = new LookupMap();
    public Slider slider;
    public Switch toggle;
    public TextView primaryText;
    public TextView secondaryText;
    public String text;
    public int value;
    public boolean showSecondary;
    public SettingSaver listener;

    public TextSetup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.valueByPos.put(0, 10);
        this.valueByPos.put(1, 50);
        this.valueByPos.put(2, 100);
        this.valueByPos.put(3, 200);
        this.valueByPos.put(4, 300);
        this.textSizeByPos.put(0, 10);
        this.textSizeByPos.put(1, 20);
        this.textSizeByPos.put(2, 30);
        this.textSizeByPos.put(3, 35);
        this.textSizeByPos.put(4, 40);
    }

    @Override
    public final void run() {
        // Registered as the slider's change listener in onFinishInflate; both previews get the
        // same size, so switching mode never changes the size. Example: position 3 gives 35 sp.
        this.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((Integer) this.textSizeByPos.get(this.slider.getSelectedPos())).intValue());
        this.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((Integer) this.textSizeByPos.get(this.slider.getSelectedPos())).intValue());
    }

    public final void refresh() {
        // Linear search for the position whose value matches; if none does, as with the default
        // value 0 during inflation, the slider keeps its position and the sizes below follow it.
        // Example: value 200 selects position 3 and 35 sp text.
        for (Map.Entry entry : (Set<Map.Entry>) this.valueByPos.entrySet()) {
            if (((Integer) entry.getValue()).intValue() == this.value) {
                this.slider.setSelectedPos((Integer) entry.getKey());
                break;
            }
        }
        this.primaryText.setText(this.text);
        this.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((Integer) this.textSizeByPos.get(this.slider.getSelectedPos())).intValue());
        this.secondaryText.setText(this.text);
        this.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((Integer) this.textSizeByPos.get(this.slider.getSelectedPos())).intValue());
        // Both previews hold the same text and size; INVISIBLE rather than GONE keeps the hidden
        // one's space in the layout.
        if (this.showSecondary) {
            this.primaryText.setVisibility(INVISIBLE);
            this.secondaryText.setVisibility(VISIBLE);
        } else {
            this.primaryText.setVisibility(VISIBLE);
            this.secondaryText.setVisibility(INVISIBLE);
        }

        // The switch listener is already registered when onFinishInflate calls this, so setChecked
        // reaches ToggleListener whenever it actually changes the checked state.
        this.toggle.setChecked(this.showSecondary);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.slider = findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.textsetup_slider);
        this.slider.setOnChangedListener(this);
        this.toggle = findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.textsetup_mode);
        this.primaryText = findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.textsetup_inside);
        this.secondaryText = findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.textsetup_outside);
        this.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.textsetup_confirm).setOnClickListener(new TextSetupClickListener(this, 0));
        this.toggle.setOnCheckedChangeListener(new ToggleListener(2, this));
        // One listener with code 1 serves the background and both previews, so all three report
        // the same click.
        TextSetupClickListener textSetupClickListener = new TextSetupClickListener(this, 1);
        this.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.textsetup_bg).setOnClickListener(textSetupClickListener);
        this.primaryText.setOnClickListener(textSetupClickListener);
        this.secondaryText.setOnClickListener(textSetupClickListener);
        // Fills the controls from the fields' defaults; values set later reach the controls only
        // through another refresh call.
        this.refresh();
    }

    public void setListener(SettingSaver settingSaver) {
        this.listener = settingSaver;
    }
}
