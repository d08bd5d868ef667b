/*
 * A RecyclerView that reports its laid-out width to an optional SelectionListener on each layout
 * pass, before the superclass positions its children.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.SelectionListener;

public class RecentsRecyclerView extends RecyclerView {
    public SelectionListener sizeListener;

    public RecentsRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        SelectionListener selectionListener = this.sizeListener;
        if (selectionListener != null) {
            // i3 − i is right minus left, the width in pixels. Reporting it before super.onLayout
            // lets the listener act before children are laid out.
            selectionListener.onSelect(i3 - i);
        }
        super.onLayout(z, i, i2, i3, i4);
    }

    public void setListener(SelectionListener selectionListener) {
        this.sizeListener = selectionListener;
    }
}
