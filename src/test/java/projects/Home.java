package projects;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;


import app.premium.DrawableCache;
import app.ui.EditorFragment;
import app.ui.ExpandableViewHolder;
import app.ui.MainFragment;
import app.ui.RecentsAdapter;
import home.FirstLaunch;
import home.Wait;

/** Starts the app as a user does (onboarding pages, both agreements, the premium offer closed) and reaches the recents list. */
final class Home {
    private Home() {
    }

    static MainActivity start() {
        // Each call starts a fresh activity, which RenameAndDeleteTest uses as a relaunch.
        return FirstLaunch.started();
    }

    /** The fragment on screen. */
    static androidx.fragment.app.Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /** A new project from the home screen's button: the editor it opens. */
    static EditorFragment newProject(MainActivity activity) {
        activity.findViewById(R.id.fab_new_project).performClick();
        Wait.until(() -> screen(activity) instanceof EditorFragment);
        return (EditorFragment) screen(activity);
    }

    /** Places an element of this type from the editor's element drawer; returns its id. */
    static long place(EditorFragment editor, int type) {
        // The new element takes the current maxId, so it is read before the click.
        long id = editor.boardView.getCircuit().maxId;
        SparseIntArray drawer = DrawableCache.viewIdToIndex;
        // Reverse lookup from type to drawer view id; indexOfValue gives -1 for a type the drawer
        // map lacks.
        editor.elementsPanel.findViewById(drawer.keyAt(drawer.indexOfValue(type))).performClick();
        return id;
    }

    static MainFragment home(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /** The recents list once loaded with count projects, laid out so that its rows exist. */
    static RecentsAdapter recents(MainActivity activity, int count) {
        RecentsAdapter recents = (RecentsAdapter) home(activity).homeTab.adapter;
        // The list loads asynchronously, so this waits for the expected count.
        Wait.until(() -> recents.items.size() == count);
        RecyclerView list = home(activity).homeTab.recentsList;
        // Nothing lays the list out in the test, so this lays it out at 480x800 to create its row
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return recents;
    }

    static ExpandableViewHolder row(MainActivity activity, int position) {
        // Null for a position whose row is not laid out in the 800 px list.
        return (ExpandableViewHolder) home(activity).homeTab.recentsList.findViewHolderForAdapterPosition(position);
    }
}
