/*
 * Bottom sheet behavior that ignores the bottom gesture inset, registers a SheetCallback, and
 * expands the sheet when a nested scroll stops while dragOffset is above 0.1.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui.SheetCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomBottomSheetBehaviour<V extends View> extends BottomSheetBehavior<V> {

    public float dragOffset;

    public CustomBottomSheetBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGestureInsetBottomIgnored(true);
        SheetCallback stateCallback = new SheetCallback(1, this);
        addBottomSheetCallback(stateCallback);
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        // State 3 is BottomSheetBehavior.STATE_EXPANDED. At 0.1 or below, the default settling
        // logic runs instead; dragOffset is never written in this class.
        if (dragOffset > 0.1d) {
            setState(3);
        } else {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }
}
