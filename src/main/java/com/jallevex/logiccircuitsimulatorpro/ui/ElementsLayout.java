/*
 * Attaches one click listener to each element view listed in the shared DrawableCache view-id map.
 * Each listener receives the entry's position i in that map rather than the view id, together with
 * this layout and the map itself.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui.LikeClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.callbacks.IntValueListener;

import app.premium.DrawableCache;

public class ElementsLayout extends FrameLayout {

    public IntValueListener listener;

    public ElementsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterface(IntValueListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        SparseIntArray viewIdToIndex = DrawableCache.viewIdToIndex;
        int size = viewIdToIndex.size();

        for (int i = 0; i < size; i++) {
            int viewId = viewIdToIndex.keyAt(i);
            View element = findViewById(viewId);
            // Map ids with no matching view inside this layout are skipped without error.
            if (element != null) {
                element.setOnClickListener(new LikeClickListener(i, 1, this, viewIdToIndex));
            }
        }
    }
}
