/*
 * Drives the app from launch through an upload: a navigation tap and the share button bring up the
 * publisher overlay, whose uploader list is waited on until it loads five items. Tapping the first
 * row opens a dialog whose upload button writes into a folder under the temp directory. The test
 * then closes the dialog. Every wait goes through Wait.until, which runs the main looper so
 * results posted by background work are applied.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.UploadDialog;
import com.jallevex.logiccircuitsimulatorpro.ui.UploaderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;


/** Job 16: the uploader lists my projects; uploading one keeps it in the community storage stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @Test
    public void uploadAProject() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_camera).performClick();
        activity.findViewById(R.id.explore_share_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.publisher_overlay).getVisibility());
        UploaderLayout uploader = activity.findViewById(R.id.publisher_container);
        // The list fills off the main thread, so asserting at once would see a running task or an
        // empty adapter.
        Wait.until(() -> uploader.loadTask == null && uploader.adapter.items.size() == 5);

        RecyclerView list = activity.findViewById(R.id.uploader_list);
        // Nothing lays the list out on its own here; measuring and laying it out at 480 by 800
        // creates the row views, so getChildAt(0) is a real row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content view is the start button's grandparent, cast to UploadDialog to
        // reach its buttons and done view.
        UploadDialog content = (UploadDialog) dialog.findViewById(R.id.upload_start_button).getParent().getParent();
        content.uploadButton.performClick();
        // The done view only turns visible once the upload has finished, so the folder check below
        // runs after the write.
        Wait.until(() -> content.doneView.getVisibility() == View.VISIBLE);

        File community = new File(System.getProperty("java.io.tmpdir"), "community/new");
        assertTrue(community.isDirectory() && community.list().length > 0);
        dialog.findViewById(R.id.upload_close_button).performClick();
        assertTrue(!dialog.isShowing());
    }
}
