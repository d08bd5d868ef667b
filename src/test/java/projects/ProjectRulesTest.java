/*
 * Seeds the projects folder before launch with a finished and a cut-off dot-prefixed copy beside
 * two projects, plus a non-project file, then checks which names the recents list shows and that
 * the dot copies are gone. It then imports an unreadable file through PickedFolder and expects the
 * loading error with the list unchanged. Last, it edits a sample project, leaves through the
 * dialog's negative button and checks the sample file's bytes are unchanged.
 */
package projects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.appcompat.app.AlertDialog;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.ui.EditorFragment;
import app.ui.RecentsAdapter;
import home.SettingsTest;
import home.Wait;
import storage.AppStorage;

/** The rules the project files rest on: an interrupted save, unreadable files, and read-only sample projects. */
@RunWith(RobolectricTestRunner.class)
public class ProjectRulesTest {
    /**
     * Creates missing parent folders first, then writes the text as UTF-8, replacing any file
     * already there.
     */
    static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    /**
     * A minimal project: its info line with the given name and an empty circuit, so the shown name
     * tells which copy was read.
     */
    static String project(String name) {
        return "<project_info name=\"" + name + "\" version=\"0\" modified=\"1\" elements_count=\"0\" connections_count=\"0\" scrollX=\"0\" scrollY=\"0\" zoom=\"1\"/>"
            + "<circuit><create_circuit_strategy x=\"0\" y=\"0\" id=\"0\" undo_ops_count=\"0\"><commands/><node_infos/><inner_links/><time_diagrams/></create_circuit_strategy></circuit>";
    }

    @Test
    public void interruptedSavesBrokenFilesAndSamples() throws Exception {
        File dir = new File(AppStorage.getProjectsDir(RuntimeEnvironment.getApplication()));
        write(new File(dir, "Kept"), project("Old"));
        write(new File(dir, ".Kept"), project("New")); // a save cut off after its new copy was written
        write(new File(dir, "Lost"), project("Lost"));
        write(new File(dir, ".Lost"), "<project_info name="); // a save cut off while writing
        write(new File(dir, "Broken"), "not a project");
        MainActivity activity = Home.start();
        RecentsAdapter recents = Home.recents(activity, 7);
        // The complete dot copy wins: Kept is listed under the name New from .Kept.
        assertEquals("New", recents.items.stream().filter(file -> "Kept".equals(file.fileName)).findFirst().get().name);
        // The truncated dot copy is dropped and the main file's name is kept.
        assertEquals("Lost", recents.items.stream().filter(file -> "Lost".equals(file.fileName)).findFirst().get().name);
        assertFalse(new File(dir, ".Kept").exists() || new File(dir, ".Lost").exists());

        Uri folder = PickedFolder.install();
        write(new File(PickedFolder.dir(), "broken.xml"), "<circuit/>");
        SettingsTest.openDrawer(activity);
        Home.home(activity).getView().findViewById(R.id.drawer_import).performClick();
        // The document id picked/broken.xml maps, through PickedFolder.file, to the file written
        // above.
        ExportImportTest.pick(activity, Intent.ACTION_OPEN_DOCUMENT, DocumentsContract.buildDocumentUriUsingTree(folder, "picked/broken.xml"));
        assertEquals(activity.getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());
        // A failed import adds no row.
        assertEquals(7, recents.items.size());

        String sample = activity.getString(R.string.addition_example);
        byte[] before = Files.readAllBytes(new File(dir, sample).toPath());
        Home.home(activity).openProject(sample, false);
        Wait.until(() -> Home.screen(activity) instanceof EditorFragment);
        Home.place((EditorFragment) Home.screen(activity), 0);
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits for the storage task so the file is compared only after any write has finished.
        Wait.until(() -> AppStorage.runningTask == null);
        assertArrayEquals(before, Files.readAllBytes(new File(dir, sample).toPath()));
    }
}
