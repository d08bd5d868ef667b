/*
 * Robolectric launches MainActivity, accepts the first launch, opens the projects tab and checks
 * that the tutorial list holds nine entries. It opens the fifth tutorial and checks its title,
 * stepping through the page counter and the video dialog, then goes back. Next it opens each of
 * the nine tutorials in turn and presses next until the counter shows the last page. Wait.until
 * blocks until each fragment swap has taken effect.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.callbacks.PlaybackDialog;
import app.ui.MainFragment;
import app.ui.TutorialFragment;

/** Job 11: the tutorials tab lists the nine tutorials; one opens with its pages and its help video;
 * previous and next step through its pages; each opens and pages through to its last page. */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {
    @Test
    public void openTutorialPagesAndVideo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstLaunch.accept(activity);
        activity.findViewById(R.id.nav_projects_tab).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_projects).getVisibility());
        RecyclerView list = activity.findViewById(R.id.tutorial_list);
        assertEquals(9, list.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out. The 1600-pixel
        // height must fit all nine rows, or getChildAt(8) in the loop below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Child 4 is the fifth tutorial, the one titled tutorial_title_4, and it has three pages.
        list.getChildAt(4).performClick();
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof TutorialFragment);

        TutorialFragment tutorial = (TutorialFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        View page = tutorial.getView();
        assertEquals(PixelFormat.OPAQUE, page.getBackground().getOpacity()); // added over the home screen, it covers it
        assertEquals(activity.getString(R.string.tutorial_title_4), ((TextView) page.findViewById(R.id.tutorial_title)).getText().toString());
        assertEquals("1 / 3", ((TextView) page.findViewById(R.id.tutorial_page_number)).getText().toString());
        page.findViewById(R.id.tutorial_next).performClick();
        assertEquals("2 / 3", ((TextView) page.findViewById(R.id.tutorial_page_number)).getText().toString());
        assertEquals(activity.getString(R.string.tut_sr_2_desc), ((TextView) page.findViewById(R.id.tutorial_description)).getText().toString());
        page.findViewById(R.id.tutorial_previous).performClick();
        assertEquals("1 / 3", ((TextView) page.findViewById(R.id.tutorial_page_number)).getText().toString());

        page.findViewById(R.id.tutorial_video).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlaybackDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's confirm button is pressed so that it does not remain over the screen when
        // back is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

        activity.onBackPressed();
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof MainFragment);

        for (int i = 0; i < 9; i++) {
            // Advancing the main looper by a second lets posted and delayed work, such as the
            // return to MainFragment, finish before the next click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The list is laid out again after returning so that its children are positioned and
            // attached before they are clicked.
            list.layout(0, 0, 480, 1600);
            list.getChildAt(i).performClick();
            Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof TutorialFragment);
            // Each tutorial opens in a new fragment, so its views are looked up again rather than
            // reused from the last round.
            View pages = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getView();
            TextView number = pages.findViewById(R.id.tutorial_page_number);
            // On the first page, "1 / 4" becomes the target "4 / 4". Text that does not match the
            // pattern stays as it is, so the loop below ends at once.
            String last = number.getText().toString().replaceFirst("^1 / (\\d+)$", "$1 / $1");
            // The 20-click cap stops a next button that never advances from looping forever, and
            // the assertion then fails instead.
            for (int step = 0; step < 20 && !number.getText().toString().equals(last); step++) {
                pages.findViewById(R.id.tutorial_next).performClick();
            }
            assertEquals(last, number.getText().toString());
            activity.onBackPressed();
            Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof MainFragment);
        }
    }
}
