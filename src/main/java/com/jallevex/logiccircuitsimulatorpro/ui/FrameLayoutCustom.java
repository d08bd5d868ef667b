/*
 * Frame layout that calls its listener's refresh2 whenever it is shifted vertically through
 * offsetTopAndBottom or resized.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.callbacks.Refreshable;

public class FrameLayoutCustom extends FrameLayout {

    public Refreshable listener;

    public FrameLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    @Override
    public final void offsetTopAndBottom(int offset) {
        super.offsetTopAndBottom(offset);
        // Both overrides let the framework change come first and skip the callback while no
        // listener is set.
        if (listener != null) {
            getTop();
            listener.refresh2();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            getTop();
            listener.refresh2();
        }
    }
}
