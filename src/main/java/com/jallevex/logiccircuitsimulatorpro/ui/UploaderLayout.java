/*
 * Shows the user's projects in a RecyclerView so one can be picked for upload, with a loading view
 * and an empty view beside the list. The adapter and the close button's ClickDispatcher3 both
 * receive this layout, so they can reach loadTask, uploadListener and the views through its public
 * fields. setInterface must be called for a pick to reach anyone.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemListAdapter;
import app.api.calls.TaskRunner;
import app.callbacks.RequestCallback;
import app.ui.ClickDispatcher3;
import app.ui.LoadFilesTask;

import com.jallevex.logiccircuitsimulatorpro.R;

/**
 * The list of the user's projects to pick one to upload. loadTask is the running load (null when
 * none); a load slower than two seconds shows the loading view.
 */
public class UploaderLayout extends FrameLayout {
    public LoadFilesTask loadTask;
    public RequestCallback uploadListener;
    public ItemListAdapter adapter;
    public View loadingView;
    public View emptyView;
    public final TaskRunner showLoading = new TaskRunner(10, this);

    public UploaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The adapter is built with this layout so it can reach the layout's fields when a project
        // is chosen.
        RecyclerView list = findViewById(R.id.uploader_list);
        adapter = new ItemListAdapter(this);
        list.setAdapter(adapter);
        // A LinearLayoutManager with no orientation given lays the projects out as a vertical
        // list.
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        loadingView = findViewById(R.id.uploader_loading);
        emptyView = findViewById(R.id.uploader_empty);
        // Code 20 is what tells ClickDispatcher3 that this click closes the uploader.
        findViewById(R.id.uploader_close).setOnClickListener(new ClickDispatcher3(20, this));
    }

    /**
     * Stores the receiver of the chosen project; until it is set uploadListener stays null.
     */
    public void setInterface(RequestCallback listener) {
        this.uploadListener = listener;
    }
}
