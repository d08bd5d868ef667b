/*
 * Holds a text field for a timer's delay: setData fills it, setListener picks who receives the
 * value, and confirm trims and parses the text before passing it on.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jallevex.logiccircuitsimulatorpro.R;

import app.callbacks.IntSelectionListener;
import app.ui.ClickDispatcher3;

/**
 * Editor of a timer's delay, in milliseconds. OK hands the new delay to the listener.
 */
public class TimerSetup extends LinearLayout {
    public EditText delayText;
    public IntSelectionListener listener;

    public TimerSetup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        delayText = findViewById(R.id.timer_seconds);
        findViewById(R.id.timer_ok).setOnClickListener(new ClickDispatcher3(18, this));
    }

    /**
     * Needs onFinishInflate to have run first, since delayText is null until then.
     */
    public void setData(int delay) {
        delayText.setText(String.valueOf(delay));
    }

    public void setListener(IntSelectionListener listener) {
        this.listener = listener;
    }

    /** An empty or unreadable delay is ignored. */
    public static void confirm(TimerSetup setup) {
        String text = setup.delayText.getText().toString().trim();
        // With no listener set, the value is dropped too; "  250 " trims to "250" and passes 250.
        if (TextUtils.isEmpty(text) || setup.listener == null) return;
        try {
            // Text like "12a" or a number beyond int range throws NumberFormatException and is
            // dropped, while negatives such as "-5" still pass.
            setup.listener.onIndexSelected(Integer.parseInt(text));
        } catch (NumberFormatException ignored) {
        }
    }
}
