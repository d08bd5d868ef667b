package app.projects;

import android.os.AsyncTask;

import app.ui.SortComparator;

import com.google.android.gms.internal.measurement.e1_2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the gallery projects whose title has a word starting with each word of the query (all of
 * them for an empty query), newest first. One filter runs at a time: the catalog keeps the running
 * one in sortOrder and the next one in filter, and the newest query replaces a waiting one.
 */
public final class ProjectFilter extends AsyncTask<Void, Void, ArrayList> {
    public final ProjectCatalog catalog;
    public final String query;
    public final e1_2 callback;

    public ProjectFilter(ProjectCatalog catalog, String query, e1_2 callback) {
        this.catalog = catalog;
        this.query = query;
        this.callback = callback;
    }

    @Override
    protected ArrayList doInBackground(Void... unused) {
        if (catalog.list == null) {
            catalog.populate();
        }
        String[] words = query == null ? new String[0] : query.toLowerCase().trim().split("[\\W]+");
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
        ProjectFilter next = catalog.filter;
        catalog.filter = null;
        catalog.sortOrder = next;
        if (next != null) {
            next.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        } else {
            callback.onFiltered(found);
        }
    }
}
