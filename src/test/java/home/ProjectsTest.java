package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.ui.MainFragment;
import app.ui.RecentsAdapter;

/** Job 3: sample projects on the first run, import of a project file, and delete, with recents in sync. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    @Test
    public void samplesImportAndDelete() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        RecentsAdapter recents = (RecentsAdapter) home.homeTab.adapter;
        Wait.until(() -> recents.items.size() == 5);

        File picked = new File(activity.getCacheDir(), "picked.xml");
        try (FileWriter out = new FileWriter(picked)) {
            out.write("<project_info name=\"Imported\" version=\"0\" modified=\"1\" elements_count=\"0\" connections_count=\"0\" scrollX=\"0\" scrollY=\"0\" zoom=\"1\"/>"
                    + "<circuit><create_circuit_strategy x=\"0\" y=\"0\" id=\"0\" circuit_name=\"Imported\" undo_ops_count=\"0\"><commands/><node_infos/><inner_links/><time_diagrams/></create_circuit_strategy></circuit>");
        }
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Wait.until(() -> recents.items.size() == 6);
        assertTrue(recents.items.stream().anyMatch(file -> "Imported".equals(file.name)));

        RecyclerView list = home.homeTab.recentsList;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        String first = ((android.widget.TextView) row.findViewById(R.id.title)).getText().toString();
        row.findViewById(R.id.expand_icon).performClick();
        Wait.until(() -> recents.items.size() == 5);
        assertTrue(recents.items.stream().noneMatch(file -> first.equals(file.name)));
        assertEquals(5, new File(activity.getFilesDir(), "projects").list().length);
    }
}
