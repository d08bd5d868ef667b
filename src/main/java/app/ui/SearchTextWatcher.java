/*
 * Starts a catalog search on each edit: once the text has changed, it shows the loading view and
 * builds a ProjectFilter for the new query with the stored callback. ProjectCatalog.sortOrder
 * marks a filter that is running; while it is set, each new filter overwrites
 * ProjectCatalog.filter, so quick typing keeps only the latest query waiting.
 */
package app.ui;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.projects.ProjectCatalog;
import app.projects.ProjectFilter;
import com.google.android.gms.internal.measurement.e1_2;

public final class SearchTextWatcher implements TextWatcher {
    public final View loadingView;
    public final e1_2 callback;

    public SearchTextWatcher(View view, e1_2 callback) {
        this.loadingView = view;
        this.callback = callback;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.loadingView.setVisibility(0);
        ProjectCatalog projectCatalog = ProjectCatalog.INSTANCE;
        String query = editable.toString();
        projectCatalog.getClass();
        ProjectFilter projectFilter = new ProjectFilter(projectCatalog, query, this.callback);
        // A running task only queues the newest filter; otherwise start it now.
        if (projectCatalog.sortOrder != null) {
            projectCatalog.filter = projectFilter;
        } else {
            projectCatalog.sortOrder = projectFilter;
            // SERIAL_EXECUTOR runs its tasks one at a time on a background thread.
            projectFilter.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
