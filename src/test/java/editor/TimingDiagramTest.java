package editor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.CircuitStrategy;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;
import hit.InnerLink;
import model.LabelGroup;
import model.LabelItem;
import storage.AppStorage;
import storage.CircuitFile;
import storage.ProjectSaveTask;

/** A timing diagram records its signals as run lengths and keeps them in the project file. */
@RunWith(RobolectricTestRunner.class)
public class TimingDiagramTest {
    @Test
    public void recordsRunLengthsAndSurvivesTheProjectFile() throws Exception {
        InnerLink pin = new InnerLink(1, 7L, "out");
        LabelItem signal = new LabelItem(0, "Clock out", 0xFF0000, pin, new ArrayList());
        signal.lastState = false;
        LabelGroup diagram = new LabelGroup(0, "Timing Diagram 0", 5333.3f, new ArrayList(Arrays.asList(signal)), true, 0);
        TimeDiagramLayout layout = new TimeDiagramLayout(RuntimeEnvironment.getApplication(), null);
        layout.timeDiagram = diagram;
        boolean[] levels = {false, false, true, true, true, false};
        int[] sample = {0};
        for (int i = 0; i < levels.length; i++) {
            layout.updateTime(link -> levels[sample[0]]);
            sample[0]++;
        }
        assertEquals(6, diagram.stepCount);
        assertEquals(Arrays.asList(2, 2, 0), signal.frames);

        ArrayList diagrams = new ArrayList(Arrays.asList(diagram));
        CircuitFile project = new CircuitFile();
        project.name = "Diagram";
        project.fileName = "Diagram";
        project.date = new Date();
        project.circuit = new CircuitStrategy(0L, 0f, 0f, "Diagram", new ArrayList(), new ArrayList(), new HashMap(), 0, diagrams);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "diagrams");
        Throwable error = new ProjectSaveTask(null, project, dir, null).writeProject();
        assertEquals(null, error);

        CircuitFile back = AppStorage.load(new File(dir, "Diagram"), "Diagram");
        LabelGroup read = back.circuit.timeDiagrams.get(0);
        assertEquals("Timing Diagram 0", read.name);
        assertEquals(6, read.stepCount);
        assertEquals(5333.3f, read.sliceTime, 0.01f);
        LabelItem readSignal = (LabelItem) read.entries.get(0);
        assertEquals("Clock out", readSignal.name);
        assertEquals(Arrays.asList(2, 2, 0), readSignal.frames);
        assertEquals(7L, readSignal.ioSelection.elementId);
        assertEquals("out", readSignal.ioSelection.pinName);
    }
}
