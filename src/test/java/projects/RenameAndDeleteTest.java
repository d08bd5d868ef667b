/*
 * Renames the first recent project through its badge's dialog, waits for the storage task, then
 * relaunches and finds the project again by its unchanged file name with the new name read back.
 * Its expand icon then removes it: the list drops to four, its file is gone and no row keeps the
 * new name.
 */
package projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.ui.RecentsAdapter;
import home.Wait;
import storage.AppStorage;
import storage.CircuitFile;

/** Job 3: a recent project is renamed through its row's dialog, keeps the new name after a relaunch, and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class RenameAndDeleteTest {
    @Test
    public void renameThenDelete() throws Exception {
        MainActivity activity = Home.start();
        RecentsAdapter recents = Home.recents(activity, 5);
        // The file name stays as it was across the rename, so it finds the same project after
        // relaunch.
        String fileName = recents.items.get(0).fileName;
        Home.row(activity, 0).badgeView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Renamed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> AppStorage.runningTask == null);
        assertEquals("Renamed", recents.items.get(0).name);

        MainActivity relaunched = Home.start();
        RecentsAdapter again = Home.recents(relaunched, 5);
        CircuitFile renamed = again.items.stream().filter(file -> fileName.equals(file.fileName)).findFirst().get();
        assertEquals("Renamed", renamed.name);
        // The index is looked up in the relaunched list rather than assumed to be 0.
        Home.row(relaunched, again.items.indexOf(renamed)).expandIcon.performClick();
        Wait.until(() -> again.items.size() == 4);
        assertFalse(new File(AppStorage.getProjectsDir(relaunched), fileName).exists());
        assertTrue(again.items.stream().noneMatch(file -> "Renamed".equals(file.name)));
    }
}
