/*
 * A click handler with two roles, chosen by mode. Mode 0 toggles a circuit's like: it loads the
 * liked id set from preferences, removes the id or adds it, passes the change to Analytics when
 * Analytics.analytics is set, writes the whole set back and rebinds the row. CircuitListAdapter
 * then shows the new count and marker. Any other mode hands the value at position in a
 * SparseIntArray to an ElementsLayout's listener.
 */
package app.ui;

import app.host.HostActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import app.util3.Analytics;
import app.projects.CircuitInfo;
import app.projects.ProjectCatalog;
import com.jallevex.logiccircuitsimulatorpro.ui.ElementsLayout;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.e0_2;

import java.util.HashSet;
import java.util.Iterator;

public final class LikeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;
    public final int position;

    public LikeClickListener(int position, int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object owner = this.owner;
        int position = this.position;
        switch (mode) {
            case 0:
                CircuitListAdapter circuitListAdapter = (CircuitListAdapter) owner;
                MainFragment mainFragment = (MainFragment) ((ExploreTab) circuitListAdapter.host).lock;
                HostActivity activity = mainFragment.getHostActivity();
                int id = ((CircuitInfo) this.item).id;
                HashSet<Integer> loadLikedIds = ProjectCatalog.loadLikedIds(activity);
                // Toggle the like: removing an existing id means "unlike".
                if (!loadLikedIds.remove(id)) {
                    // Reached only when remove found nothing, which means the id was not yet
                    // liked.
                    loadLikedIds.add(id);
                    if (Analytics.analytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("LIKE", String.valueOf(id));
                        e0_2 tracker = Analytics.analytics.a;
                        tracker.getClass();
                        tracker.b(new Y_2(tracker, null, "LAUNCH_306", bundle, false, 1));
                    }
                } else if (Analytics.analytics != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("UNLIKE", String.valueOf(id));
                    e0_2 tracker2 = Analytics.analytics.a;
                    tracker2.getClass();
                    tracker2.b(new Y_2(tracker2, null, "LAUNCH_307", bundle2, false, 1));
                }
                // The set is saved as one string, each id preceded by a space, in HashSet
                // iteration order; for example, the ids 3 and 17 can be saved as " 3 17".
                SharedPreferences.Editor edit = activity.getPreferences(0).edit();
                String key = ProjectCatalog.PREFS_KEY;
                StringBuilder sb = new StringBuilder();
                Iterator it = loadLikedIds.iterator();
                while (it.hasNext()) {
                    sb.append(" ");
                    sb.append((Integer) it.next());
                }
                edit.putString(key, sb.toString());
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                edit.apply();
                circuitListAdapter.notifyItemChanged(position);
                return;
            // valueAt takes an index into the sparse array, not a key, so position has to be a row
            // index within its size.
            default:
                ((ElementsLayout) owner).listener.onElementSelected(((SparseIntArray) this.item).valueAt(position));
                return;
        }
    }
}
