package projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.ui.EditorFragment;
import home.Wait;

/** Job 9: the editor menu writes the board as a PNG into the folder the picker returns, and says so when the write fails. */
@RunWith(RobolectricTestRunner.class)
public class BoardImageTest {
    @Test
    public void boardPngThroughThePicker() {
        Uri folder = PickedFolder.install();
        MainActivity activity = Home.start();
        EditorFragment editor = Home.newProject(activity);
        Home.place(editor, 0);
        Home.place(editor, 12);

        // Where the picked folder holds a folder of that name, the write fails and says so.
        File image = new File(PickedFolder.dir(), editor.projectData.name);
        // A folder at the export's file name makes the provider's file creation and open fail, so
        // the editor's failure message can be checked.
        image.mkdirs();
        editor.getView().findViewById(R.id.menu_export_image).performClick();
        ExportImportTest.pick(activity, Intent.ACTION_OPEN_DOCUMENT_TREE, folder);
        assertEquals(activity.getString(R.string.export_input_error), editor.statusText.getText().toString());
        // Removing it lets the second export create the file.
        image.delete();

        editor.getView().findViewById(R.id.menu_export_image).performClick();
        ExportImportTest.pick(activity, Intent.ACTION_OPEN_DOCUMENT_TREE, folder);
        // The write runs in the background, so this waits past the 8-byte PNG signature before
        // decoding.
        Wait.until(() -> image.length() > 8);
        // A circuit wider than high is drawn 4000 px wide, its height following the aspect ratio.
        Bitmap png = BitmapFactory.decodeFile(image.getPath());
        assertEquals(4000, png.getWidth());
        // Any height from 1 to 4000 passes, since the height follows the circuit's proportions.
        assertTrue(png.getHeight() > 0 && png.getHeight() <= 4000);
        assertEquals(activity.getString(R.string.export_complete), editor.statusText.getText().toString());
    }
}
