package com.google.android.gms.internal.measurement;

import android.view.View;

import app.ui.CircuitListAdapter;
import app.ui.ExploreTab;

import java.util.ArrayList;

/**
 * App code that the shrinker put into a class named like a Play services internal. Kind 4 is the
 * Explore tab's gallery filter result: the list shows the projects found, the loading view
 * (q) hides and the empty view shows when nothing was found.
 */
public final class e1_2 {
    public final int kind;
    public final Object p;
    public final Object q;

    public e1_2(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    public void onFiltered(ArrayList found) {
        ExploreTab tab = (ExploreTab) p;
        CircuitListAdapter adapter = (CircuitListAdapter) tab.queuedEvents;
        adapter.items = found;
        adapter.selectedIndex = -1;
        adapter.notifyDataSetChanged();
        ((View) q).setVisibility(View.GONE);
        ((View) tab.listeners).setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
