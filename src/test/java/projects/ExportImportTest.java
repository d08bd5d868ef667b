/*
 * Builds a project of two elements joined by one wire and exports it into a picked folder. It then
 * leaves the editor, imports that file from the home drawer and checks that the reopened board
 * describes the same as before. pick stands in for the user at the system document picker, and
 * BoardImageTest reuses it. It only works after a click has asked for a picker, because it
 * consumes the next activity started for a result.
 */
package projects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;

import androidx.appcompat.app.AlertDialog;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.paths.SegmentRecord;
import app.ui.EditorFragment;
import app.ui.MainFragment;
import app.ui.RecentsAdapter;
import home.SettingsTest;
import home.Wait;
import storage.AppStorage;
import storage.CircuitFile;
import hit.InnerLink;

/** Job 9/3: the editor exports its project into a picked folder; the home drawer imports that file back. */
@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {
    /** Answers the document picker the screen just asked for with uri. */
    public static void pick(MainActivity activity, String action, Uri uri) {
        // Lets the click's posted work run so the picker intent has been started; otherwise
        // getNextStartedActivityForResult could return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // A tree picker and a single-document picker use different actions, so asking for the
        // wrong one fails here.
        assertEquals(action, picker.intent.getAction());
        // Delivers RESULT_OK with uri as the intent's data, the way a real picker returns its
        // choice.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void exportedProjectImportsBack() {
        Uri folder = PickedFolder.install();
        MainActivity activity = Home.start();
        EditorFragment editor = Home.newProject(activity);
        BoardView board = editor.boardView;
        long button = Home.place(editor, 13);
        long led = Home.place(editor, 12);
        // A SegmentRecord passed to selectElement wires the first element's "out" to the second's
        // "in", with an empty bend-point array.
        board.controller.selectElement(new SegmentRecord(board.getNextElementId(), new InnerLink(1, button, "out"), new InnerLink(0, led, "in"), new float[0]));
        // The description is taken before export, so the comparison at the end covers the whole
        // round trip.
        String built = SaveAndReopenTest.describe(board);

        editor.getView().findViewById(R.id.menu_export_project).performClick();
        pick(activity, Intent.ACTION_OPEN_DOCUMENT_TREE, folder);
        File exported = new File(PickedFolder.dir(), editor.projectData.name);
        // The file is written in the background; an empty or missing file reads as length 0.
        Wait.until(() -> exported.length() > 0);

        // Back raises a dialog whose positive button confirms leaving the editor.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> Home.screen(activity) instanceof MainFragment);
        MainFragment home = Home.home(activity);
        SettingsTest.openDrawer(activity);
        home.getView().findViewById(R.id.drawer_import).performClick();
        // The document id is "picked/" plus the exported file's name, resolved inside the picked
        // tree.
        pick(activity, Intent.ACTION_OPEN_DOCUMENT, DocumentsContract.buildDocumentUriUsingTree(folder, "picked/" + exported.getName()));
        activity.onBackPressed(); // closes the drawer
        // The export put the project into recents, though it was never saved here; the import is a 7th entry under a new file name.
        RecentsAdapter recents = Home.recents(activity, 7);
        // Matching by name alone could find the entry the export added; requiring a file in the
        // projects directory picks one backed by a stored file, and get() fails the test if there
        // is none.
        CircuitFile imported = recents.items.stream().filter(file -> file.name.equals(exported.getName()) && new File(AppStorage.getProjectsDir(activity), file.fileName).exists()).findFirst().get();
        Home.row(activity, recents.items.indexOf(imported)).itemView.performClick();
        Wait.until(() -> Home.screen(activity) instanceof EditorFragment);
        // Equal descriptions show that both elements and the wire came back through export and
        // import.
        assertEquals(built, SaveAndReopenTest.describe(((EditorFragment) Home.screen(activity)).boardView));
    }
}
