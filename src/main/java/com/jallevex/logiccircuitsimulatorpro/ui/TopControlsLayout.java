package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.callbacks.ClickHandler;
import app.ui.ClickDispatcher3;

/**
 * The row of editing tools above the board. Every tool's click goes to the handler set with
 * setInterface, which tells them apart by view id.
 */
public class TopControlsLayout extends LinearLayout {
    public ClickHandler clickListener;
    /** Tools shown as the current one while their mode is on, and the menu button. */
    public int[] rippleIds = new int[0];
    public int menuId;

    public TopControlsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // One listener is shared by every direct child, and the handler tells them apart by view
        // id. Children added after inflation get no listener.
        ClickDispatcher3 listener = new ClickDispatcher3(19, this);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }

    public void setInterface(ClickHandler clickListener) {
        // Stays null until this is called.
        this.clickListener = clickListener;
    }

    public void setRippleIds(int[] ids, int menuId) {
        // The array is kept as given, not copied, so later changes to it show here.
        this.rippleIds = ids;
        this.menuId = menuId;
    }

    /** These tools are not offered. */
    public void setRippleRemoved(int[] ids) {
        for (int id : ids) {
            View tool = findViewById(id);
            // Ids with no view in this row are skipped, not treated as an error.
            if (tool != null) {
                tool.setVisibility(GONE);
            }
        }
    }
}
