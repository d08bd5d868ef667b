package app.projects;

import android.os.AsyncTask;
import android.content.Context;
import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.InsertProjectLayout;

import storage.AppStorage;
import storage.CircuitFile;

import java.io.File;

import app.ui.SortComparator;

import com.google.android.gms.internal.measurement.e1_2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the gallery projects whose title has a word starting with each word of the query (all of
 * them for an empty query), newest first. One filter runs at a time: the catalog keeps the running
 * one in sortOrder and the next one in filter, and the newest query replaces a waiting one.
 *
 * Built with an InsertProjectLayout, it lists the saved projects that can be inserted as a chip
 * into the open one: every project but the open one (query is its file name), newest first.
 */
public final class ProjectFilter extends AsyncTask<Void, Void, ArrayList> {
    public final ProjectCatalog catalog;
    public final String query;
    public final e1_2 callback;
    public InsertProjectLayout layout;
    public Context context;

    public ProjectFilter(ProjectCatalog catalog, String query, e1_2 callback) {
        this.catalog = catalog;
        this.query = query;
        this.callback = callback;
    }

    public ProjectFilter(InsertProjectLayout layout, Context context, String openProject) {
        this.catalog = null;
        this.query = openProject;
        this.callback = null;
        this.layout = layout;
        this.context = context;
    }

    /** The saved projects but the open one; an unreadable project is left out. */
    private ArrayList listProjects() {
        ArrayList found = new ArrayList();
        String[] names = new File(AppStorage.getProjectsDir(context)).list();
        if (names != null) {
            for (String name : names) {
                // Dot names are skipped, and so is the open project, matched by exact name.
                if (name.startsWith(".") || name.equals(query)) {
                    continue;
                }
                try {
                    // Any Throwable while reading drops only that one project.
                    found.add(AppStorage.readProject(context, name));
                } catch (Throwable ignored) {
                }
            }
        }
        Collections.sort(found, new SortComparator(0));
        return found;
    }

    @Override
    protected ArrayList doInBackground(Void... unused) {
        if (layout != null) {
            return listProjects();
        }
        // The first filter fills the catalog on this background thread.
        if (catalog.list == null) {
            catalog.populate();
        }
        // The query is lower-cased and trimmed, then split. A null query gives no words, which
        // matches every project.
        String[] words = query == null ? new String[0] : query.toLowerCase().trim().split(ProjectCatalog.WORD_SEPARATORS);
        ArrayList found = new ArrayList();
        for (Object item : catalog.list) {
            CircuitInfo info = (CircuitInfo) item;
            if (matches(info, words)) {
                found.add(info);
            }
        }
        Collections.sort(found, new SortComparator(3));
        return found;
    }

    /**
     * Every non-empty word must be a prefix of some title token. For example, "ga" matches the
     * token "gate" but "ate" does not. Empty words from repeated separators are ignored.
     */
    private static boolean matches(CircuitInfo info, String[] words) {
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            boolean found = false;
            for (String token : info.tokens) {
                if (token.startsWith(word)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(ArrayList found) {
        if (layout != null) {
            layout.loadTask = null;
            layout.adapter.items = found;
            layout.adapter.updateItems();
            layout.loadingView.setVisibility(View.GONE);
            layout.emptyView.setVisibility(View.GONE);
            if (found.isEmpty()) {
                layout.post(layout.refresher);
            }
            return;
        }
        // A waiting filter becomes the running one and this result is dropped. Only the newest
        // query's result ever reaches the callback.
        ProjectFilter next = catalog.filter;
        catalog.filter = null;
        catalog.sortOrder = next;
        if (next != null) {
            // On the serial executor no two filters run at the same time.
            next.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        } else {
            callback.onFiltered(found);
        }
    }
}
