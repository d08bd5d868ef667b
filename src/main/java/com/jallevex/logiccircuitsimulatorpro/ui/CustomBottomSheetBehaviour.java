package com.jallevex.logiccircuitsimulatorpro.ui;

import app.board.fragment.BottomSheetStateCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom-sheet behaviour that registers its own state callback once and changes how a nested
 * scroll ends.
 */
public class CustomBottomSheetBehaviour<V extends View> extends BottomSheetBehavior<V> {

    public float dragOffset;

    public CustomBottomSheetBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
        j = true;
        BottomSheetStateCallback stateCallback = new BottomSheetStateCallback(1, this);
        if (!G.contains(stateCallback)) {
            G.add(stateCallback);
        }
    }

    @Override
    public final void p(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        // Once dragOffset goes past 0.1, ending a nested scroll forces state 3 and skips the
        // default settling.
        if (dragOffset > 0.1d) {
            z(3);
        } else {
            super.p(coordinatorLayout, child, target, type);
        }
    }
}
