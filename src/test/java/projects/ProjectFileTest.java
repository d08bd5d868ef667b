/*
 * Builds one project that holds every drawer element, a hand-made chip wrapping one inner gate,
 * two wires through that chip and a run of edit commands ending in an undone removal, then saves
 * it with ProjectSaveTask and loads it with AppStorage.load. The two serialized circuits must
 * match exactly, and the saved text must hold a create tag for each listed element kind and a tag
 * for each listed command. Last, the editor is left without saving and the saved project reopened:
 * the rebuilt board must describe the same as the built one, and the undone removal must still
 * redo.
 */
package projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.Xml;

import androidx.appcompat.app.AlertDialog;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeSet;

import app.circuit.component.ClockSource;
import app.circuit.component.ElbowConnector;
import app.circuit.component.LookupGate;
import app.circuit.component.TimerNode;
import app.circuit.component.WireNode;
import app.circuit.node.PinInfo;
import app.command.PropsCommand;
import app.commands2.GeneratorPropsCommand;
import app.commands2.ItemCreate;
import app.commands2.MoveCommand;
import app.commands2.ResizePathCommand;
import app.commands2.RotateCommand;
import app.model.CircuitStrategy;
import app.paths.SegmentRecord;
import app.text.ItemUpdate;
import app.ui.EditorFragment;
import app.ui.MainFragment;
import circuit.gate.LogicGate;
import commands.ElementCommand;
import element.CircuitElement;
import hit.InnerLink;
import home.Wait;
import model.LabelGroup;
import model.LabelItem;
import pla.MatrixUpdateCommand;
import records.Record;
import storage.AppStorage;
import storage.CircuitFile;
import storage.ProjectSaveTask;

/** The project file: every element record and every edit command goes through the program's writer and reader. */
@RunWith(RobolectricTestRunner.class)
public class ProjectFileTest {
    /** Every element the drawer places (BoardView.addElement's types). */
    static final int[] TYPES = {0, 1, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27,
        28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 521, 522, 531,
        532, 54, 55, 56, 57, 58, 59, 60, 61, 62, 64, 65, 66, 67, 68, 69};

    /**
     * Serializes one record without startDocument, so the text is just that record's elements;
     * flush pushes buffered output into the writer before it is read.
     */
    static String xml(Record record) throws Exception {
        StringWriter out = new StringWriter();
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out);
        record.serialize(serializer);
        serializer.flush();
        return out.toString();
    }

    /** Each element (wires included) with its kind, place, rotation, name and its own saved record (which holds its values). */
    static String describe(BoardView board) throws Exception {
        // A TreeSet sorts the lines, so two boards compare equal whatever order their element
        // lists hold; each line carries its id, so none collapse.
        TreeSet<String> parts = new TreeSet<>();
        for (CircuitElement element : board.getCircuit().elements) {
            if (element instanceof WireNode) continue; // pin nodes, numbered afresh on each build
            // createAction with the element's own id yields the record the project file would
            // store for it, so equal text means equal values.
            parts.add(element.getClass().getSimpleName() + " " + element.componentId + " at " + element.posX + "," + element.posY
                + " turned " + element.rotation + " named " + element.name + " " + xml(element.createAction(element.componentId)));
        }
        return String.join("\n", parts);
    }

    static ArrayList<Long> ids(long... ids) {
        ArrayList<Long> list = new ArrayList<>();
        for (long id : ids) list.add(id);
        return list;
    }

    @Test
    public void everyRecordAndCommandSurvivesTheFile() throws Exception {
        MainActivity activity = Home.start();
        BoardView board = Home.newProject(activity).boardView;
        HashMap<Integer, Long> placed = new HashMap<>();
        for (int type : TYPES) {
            // The circuit's maxId just before a type is added is kept as that element's id for the
            // commands below.
            placed.put(type, board.getCircuit().maxId);
            board.addElement(type);
        }
        // Id of the gate inside the chip body; the chip's pin links refer to it by this number.
        long not = 1;
        ArrayList body = new ArrayList(Arrays.asList(new ElementCommand(0, new LogicGate(not, 0f, 0f, new ArrayList(Arrays.asList(new PinInfo(2, 0, "in0", false))), new PinInfo(3, 0, "out", false), 4))));
        HashMap<String, InnerLink> pins = new HashMap<>();
        pins.put("A", new InnerLink(0, not, "in0"));
        pins.put("Y", new InnerLink(1, not, "out"));
        CircuitStrategy chip = new CircuitStrategy(0L, 0f, 0f, "Chip", body,
            new ArrayList<>(Arrays.asList(new PinInfo(2, 0, "A", true), new PinInfo(3, 0, "Y", true))), pins, 0, new ArrayList());
        long chipId = board.getNextElementId();
        // The chip template carries id 0; copyWithId gives the placed copy the board's next id.
        board.placeElement((CircuitStrategy) chip.copyWithId(chipId));
        long wire = board.getNextElementId();
        // Each SegmentRecord links an output pin to an input pin; wire's id is read before the
        // first is selected, so it names that first path, which ResizePathCommand later bends.
        board.controller.selectElement(new SegmentRecord(wire, new InnerLink(1, placed.get(3), "out"), new InnerLink(0, chipId, "A"), new float[0]));
        board.controller.selectElement(new SegmentRecord(board.getNextElementId(), new InnerLink(1, chipId, "Y"), new InnerLink(0, placed.get(12), "in"), new float[0]));

        long gate = placed.get(0);
        board.executeCommand(new MoveCommand(ids(gate, placed.get(1)), 30f, -20f));
        board.executeCommand(new RotateCommand(90, ids(gate)));
        board.executeCommand(new ItemCreate(gate, null, "Gate", true));
        board.executeCommand(new ItemUpdate(20, true, "Hello", 100, false, "Text", placed.get(50)));
        board.executeCommand(new PropsCommand(((TimerNode) board.getCircuit().getElementById(placed.get(52))).seconds, 7, 1, placed.get(52)));
        board.executeCommand(new PropsCommand(0, 3, 0, placed.get(35)));
        board.executeCommand(new GeneratorPropsCommand(placed.get(18), ((ClockSource) board.getCircuit().getElementById(placed.get(18))).frequency, 25f));
        float[] bends = ((ElbowConnector) board.getCircuit().getElementById(wire)).offsets;
        // The old offsets are cloned again for the command so it does not share the live array
        // with the element; every bend is then set to 2.5.
        float[] moved = bends.clone();
        Arrays.fill(moved, 2.5f);
        board.executeCommand(new ResizePathCommand(wire, bends.clone(), moved));
        LookupGate pla = (LookupGate) board.getCircuit().getElementById(placed.get(39));
        boolean[][] and = util.BoolArrays.deepCopy(pla.tableA);
        // Flipping one cell of table A gives the matrix command a real change; table B goes in as
        // an unchanged copy.
        and[0][0] = !and[0][0];
        board.executeCommand(new MatrixUpdateCommand(pla.tableA, pla.tableB, and, util.BoolArrays.deepCopy(pla.tableB), pla.componentId));
        HashMap copied = new HashMap();
        // The pasted copy is the gate's record under the board's next id.
        copied.put(gate, board.getCircuit().getElementById(gate).createAction(board.getNextElementId()));
        board.pasteElements(copied, new HashMap());
        board.executeCommand(new ElementCommand(1, ids(placed.get(4))));
        board.executeCommand(new ElementCommand(1, ids(placed.get(69))));
        // Undoing the removal of type 69 leaves one command on the redo side, which the reopened
        // board must still be able to redo.
        assertTrue(board.undo());
        LabelItem signal = new LabelItem(0, "Lamp", 0xFF0000, new InnerLink(0, placed.get(12), "in"), new ArrayList(Arrays.asList(3, 1)));
        board.getCircuit().labelGroups.add(new LabelGroup(0, "Diagram", 100f, new ArrayList(Arrays.asList(signal)), true, 4));
        // Runs posted main-looper work so the board is settled before it is saved.
        shadowOf(Looper.getMainLooper()).idle();

        CircuitFile project = new CircuitFile();
        project.name = project.fileName = "All";
        project.date = new Date();
        project.circuit = board.getCircuitCreator();
        File dir = new File(AppStorage.getProjectsDir(activity));
        // A null result is what this save must give.
        assertNull(new ProjectSaveTask(null, project, dir, null).writeProject());
        CircuitFile back = AppStorage.load(new File(dir, "All"), "All");

        String written = xml(project.circuit);
        // Equality of the circuit's XML before and after the file round trip.
        assertEquals(written, xml(back.circuit));
        for (String tag : ("path and switch circuit node or nor nand xor xnor not buff button light color_light color_matrix 7_disp bcd7 14_disp "
                + "generator constant_high constant_low sr_latch sr_gated_latch d_latch jk_latch t_latch jk_ff d_ff sr_ff t_ff pla mux demux "
                + "tristatebuff text timer sensor vibration flashlight speaker zoomer").split(" ")) {
            // The tag is the failure message, naming whichever element kind is missing.
            assertTrue(tag, written.contains("<create_" + tag + "_strategy"));
        }
        for (String tag : ("create_element move rotate rename text_props timer_props disp_color_props generator_props resize_path "
                + "update_pla_matrix paste remove").split(" ")) {
            assertTrue(tag, written.contains("<" + tag + "_command"));
        }

        // Leaving without saving, then opening the written project: the editor replays its history.
        String built = describe(board);
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> Home.screen(activity) instanceof MainFragment);
        // Opens the file written above, so the board is rebuilt from the saved command history.
        Home.home(activity).openProject("All", false);
        Wait.until(() -> Home.screen(activity) instanceof EditorFragment);
        BoardView reopened = ((EditorFragment) Home.screen(activity)).boardView;
        assertEquals(built, describe(reopened));
        assertTrue(reopened.redo());
        // Redo succeeds and removes type 69 again, so the undone command also survived the file.
        assertNull(reopened.getCircuit().getElementById(placed.get(69)));
    }
}
