/*
 * Drives the explore tab on a 360 by 640 dp screen. It waits for the gallery adapter to hold all
 * 277 entries, filters by a Latin and a Cyrillic word, likes the first visible row and checks its
 * count, marker and stored liked ids, then opens a preview and copies it. The recents adapter on
 * the home tab counts the user's projects, rising from 5 to 6 when the copy lands, and the copy is
 * then opened in the editor by its file name.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import app.projects.CircuitInfo;
import app.projects.ProjectCatalog;
import app.ui.EditorFragment;
import app.ui.CircuitListAdapter;
import app.ui.CircuitViewHolder;
import app.ui.MainFragment;
import app.ui.RecentsAdapter;
import storage.CircuitFile;

/** Job 10: the gallery lists the bundled projects, search filters them, a like is kept and counted by the Like label,
 * a preview of a Cyrillic title that the search finds opens with that title (as the project file names it) and Close on a phone-size screen, and its copy button puts the project into my
 * projects, from where it opens in the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExploreTest {
    @Test
    public void searchLikeAndCopy() {
        MainActivity activity = FirstLaunch.started();
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        activity.findViewById(R.id.nav_camera).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_explore).getVisibility());
        // The gallery adapter is reached through the tab's queuedEvents field.
        CircuitListAdapter gallery = (CircuitListAdapter) home.exploreTab.queuedEvents;
        Wait.until(() -> gallery.items.size() == 277);

        ((EditText) activity.findViewById(R.id.explore_search_field)).setText("flip");
        // Waits for the filter to shrink the list without emptying it, then checks that every
        // remaining title contains "flip", case-insensitively.
        Wait.until(() -> gallery.items.size() < 277 && !gallery.items.isEmpty());
        for (Object item : gallery.items) {
            assertTrue(((CircuitInfo) item).title.toLowerCase().contains("flip"));
        }

        RecyclerView list = activity.findViewById(R.id.explore_list);
        // The list is measured and laid out by hand because no frames are drawn, and this is
        // repeated after each change so rows are rebound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        CircuitViewHolder row = (CircuitViewHolder) list.getChildViewHolder(list.getChildAt(0));
        CircuitInfo first = (CircuitInfo) gallery.items.get(row.getLayoutPosition());
        View like = row.itemView.findViewById(R.id.like_button);
        // The count shown before the click is the base for expecting exactly one more after it.
        int likes = Integer.parseInt(((TextView) like.findViewById(R.id.circuit_likes)).getText().toString());
        assertTrue(like.isShown());
        like.performClick();
        assertTrue(ProjectCatalog.loadLikedIds(activity).contains(first.id));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The holder is looked up again by position after the new layout, since the row's view may
        // have been rebound or replaced.
        like = list.findViewHolderForAdapterPosition(row.getLayoutPosition()).itemView.findViewById(R.id.like_button);
        assertEquals(String.valueOf(likes + 1), ((TextView) like.findViewById(R.id.circuit_likes)).getText().toString());
        assertTrue(like.findViewById(R.id.liked_marker).isShown());
        // The liked id must also appear in the activity's preferences under the catalog's key.
        assertTrue(activity.getPreferences(0).getString(ProjectCatalog.PREFS_KEY, "").contains(String.valueOf(first.id)));

        RecentsAdapter recents = (RecentsAdapter) home.homeTab.adapter;
        // Five recent projects before the copy; the copy makes six, matching six files in the
        // projects folder.
        Wait.until(() -> recents.items.size() == 5);
        // A Cyrillic title is found by its word.
        ((EditText) activity.findViewById(R.id.explore_search_field)).setText("заряд");
        Wait.until(() -> !gallery.items.isEmpty() && gallery.items.stream().allMatch(item -> ((CircuitInfo) item).title.toLowerCase().contains("заряд")));
        // The title must pass the filter and also match exactly; get() fails the test if no entry
        // matches.
        CircuitInfo charge = (CircuitInfo) gallery.items.stream().filter(item -> "Заряд".equals(((CircuitInfo) item).title)).findFirst().get();
        // Scrolls to the entry and lays out again so that its row exists before it is clicked.
        list.scrollToPosition(gallery.items.indexOf(charge));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(gallery.items.indexOf(charge)).itemView.performClick();
        Wait.until(() -> ((ViewGroup) home.exploreTab.wrapper).getChildAt(0) instanceof CircuitExploreDialog);
        CircuitExploreDialog preview = (CircuitExploreDialog) ((ViewGroup) home.exploreTab.wrapper).getChildAt(0);
        int[] close = new int[2];
        preview.closeView.getLocationOnScreen(close);
        assertEquals("Заряд", preview.titleView.getText().toString());
        // The title must take more than a third of the preview's width, and Close must be shown
        // with its right edge inside the window, not pushed off screen.
        assertTrue(preview.titleView.getWidth() > preview.getWidth() / 3 && preview.closeView.isShown());
        assertTrue(close[0] + preview.closeView.getWidth() <= activity.getWindow().getDecorView().getWidth());
        View copyButton = activity.findViewById(R.id.explore_copy_button);
        assertTrue(copyButton.isShown());
        copyButton.performClick();
        Wait.until(() -> recents.items.size() == 6);
        CircuitFile copy = recents.items.stream().filter(file -> charge.title.equals(file.name)).findFirst().get();
        assertEquals(6, new File(activity.getFilesDir(), "projects").list().length);
        // The copy is opened by its file name, not its title.
        home.openProject(copy.fileName, false);
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof EditorFragment);
    }
}
