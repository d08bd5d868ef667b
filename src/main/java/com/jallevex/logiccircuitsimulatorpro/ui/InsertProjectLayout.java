/*
 * Lists projects in a vertical RecyclerView through an ItemListAdapter and loads them in the
 * background. After inflation the empty view, loading view and the two buttons are bound, and
 * cancel and confirm share the InsertProjectClickListener type, told apart by the codes 0 and 1.
 * loadProjects starts a ProjectFilter and keeps it in loadTask, which acts as a guard against a
 * second load. setInterface stores the ProjectListener that other code reads as selectListener.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.calls.TaskRunner;

import app.projects.ProjectFilter;

import app.callbacks.ItemListAdapter;
import app.callbacks.InsertProjectClickListener;
import app.callbacks.ProjectListener;

public class InsertProjectLayout extends FrameLayout {
    public ItemListAdapter adapter;
    public View cancelButton;
    public View confirmButton;
    public View emptyView;
    public View loadingView;
    public TaskRunner refresher = new TaskRunner(6, this);
    public ProjectListener selectListener;
    public ProjectFilter loadTask;

    public InsertProjectLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The string is passed unchanged to the ProjectFilter constructor, together with this layout
     * and its context.
     */
    public final void loadProjects(String str) {
        // only one load may run at a time
        if (this.loadTask != null) {
            // Nothing in this class clears loadTask, so any later load relies on outside code
            // resetting the field.
            return;
        }
        ProjectFilter task = new ProjectFilter(this, getContext(), str);
        this.loadTask = task;
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
        // behind them on the serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.emptyView = findViewById(2131296575);
        this.loadingView = findViewById(2131296574);
        this.cancelButton = findViewById(2131296838);
        this.confirmButton = findViewById(2131296579);
        RecyclerView recyclerView = (RecyclerView) findViewById(2131296737);
        ItemListAdapter adapter = new ItemListAdapter(this);
        this.adapter = adapter;
        getContext();
        // A vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        this.cancelButton.setOnClickListener(new InsertProjectClickListener(this, 0));
        this.confirmButton.setOnClickListener(new InsertProjectClickListener(this, 1));
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        // Visibility 0 is VISIBLE and 4 is INVISIBLE. When the panel stops being visible while
        // confirm is shown, the button is hidden but keeps its layout space.
        if (this.confirmButton.getVisibility() == 0 && visibility != 0) {
            this.confirmButton.setVisibility(4);
        }
        super.onVisibilityChanged(view, visibility);
    }

    public void setInterface(ProjectListener projectListener) {
        this.selectListener = projectListener;
    }
}
