/*
 * Shows a vertical list of time diagrams with an empty-state view and a close button.
 * onFinishInflate must run before setDiagrams, since it creates the adapter and finds the empty
 * view. The controller given to setInterface is only stored in the public listener field.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui.ClickDispatcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.TimeDiagramListController;
import app.callbacks.ItemListAdapter;

public class TimeDiagramListLayout extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;

    public View emptyView;
    public TimeDiagramListController listener;
    public ItemListAdapter adapter;

    public TimeDiagramListLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Hands the list to the adapter and refreshes it; the empty view is visible only when items is
     * empty, and a null items throws where isEmpty is called.
     */
    public final void setDiagrams(ArrayList items) {
        this.adapter.items = items;
        this.adapter.updateItems();
        View emptyView = this.emptyView;
        emptyView.setVisibility(items.isEmpty() ? VISIBLE : GONE);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.emptyView = this.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.time_diagram_list_empty);
        RecyclerView recyclerView = this.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.time_diagram_list_recycler_view);
        this.adapter = new ItemListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        this.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.close_button).setOnClickListener(new ClickDispatcher3(17, this));
    }

    public void setInterface(TimeDiagramListController listController) {
        this.listener = listController;
    }
}
