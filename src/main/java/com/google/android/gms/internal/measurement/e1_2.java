package com.google.android.gms.internal.measurement;

import android.view.View;

import app.ui.CircuitListAdapter;
import app.ui.ExploreTab;
import app.callbacks.IntSelectionListener;
import app.callbacks.TimeDiagramListController;
import app.circuit.component.TimerNode;
import app.command.PropsCommand;
import app.ui.EditorFragment;
import model.LabelGroup;

import java.util.ArrayList;

/**
 * App code that the shrinker put into a class named like a Play services internal. Kind 4 is the
 * Explore tab's gallery filter result: the list shows the projects found, the loading view
 * (q) hides and the empty view shows when nothing was found. Kind 2 applies the delay TimerSetup confirms
 * (p = EditorFragment, q = TimerNode) as an undoable command. Kind 3 is the time-diagram list
 * shown in the settings panel of compact layouts (p = EditorFragment, q = the board's diagrams).
 */
public final class e1_2 implements IntSelectionListener, TimeDiagramListController {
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
        // The casts rule the tab's fields: queuedEvents must be the list's adapter, and listeners
        // (below) the empty view.
        CircuitListAdapter adapter = (CircuitListAdapter) tab.queuedEvents;
        adapter.items = found;
        // The old selection may not exist in the new list, so it is cleared.
        adapter.selectedIndex = -1;
        adapter.notifyDataSetChanged();
        ((View) q).setVisibility(View.GONE);
        ((View) tab.listeners).setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onIndexSelected(int delay) {
        switch (kind) {
            case 2: {
                EditorFragment editor = (EditorFragment) p;
                TimerNode timer = (TimerNode) q;
                // The timer's current seconds go before the new delay, with componentId, so undo
                // restores the old delay.
                editor.boardView.executeCommand(new PropsCommand(timer.seconds, delay, 1, timer.componentId));
                editor.collapseBottomSheet();
                editor.updateSelectionPanel();
                return;
            }
            // Other kinds ignore the value.
            default:
        }
    }

    @Override
    public void selectTimeDiagram(LabelGroup group) {
        ((EditorFragment) p).showTimeDiagram(group);
    }

    @Override
    public void refreshList() {
    }

    /** The list's button: a new diagram is added and opened in place of the list. */
    @Override
    public void onClose() {
        // q must hold the board's diagram list; the cast is unchecked.
        EditorFragment.addTimeDiagram(((EditorFragment) p), (ArrayList<LabelGroup>) q);
    }
}
