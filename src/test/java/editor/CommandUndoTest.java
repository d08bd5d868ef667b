/*
 * Runs one edit of each kind on an editor board and compares text snapshots of the circuit before
 * the edit, after it, after undo and after redo. state() serializes each element with a
 * non-negative componentId to XML through createAction and adds its position, rotation and name,
 * so a change to any of these shows up as a string difference. The edits run in sequence on one
 * board, and each check starts from the board that the previous redo left. Later edits therefore
 * act on elements that earlier ones created or changed.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlSerializer;

import app.circuit.component.ClockSource;
import app.circuit.component.ElbowConnector;
import app.circuit.component.TextLabelComponent;
import app.circuit.component.TimerNode;
import app.command.PropsCommand;
import app.commands2.GeneratorPropsCommand;
import app.commands2.ItemCreate;
import app.commands2.MoveCommand;
import app.commands2.ResizePathCommand;
import app.commands2.RotateCommand;
import app.paths.SegmentRecord;
import app.text.ItemUpdate;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import commands.ElementCommand;
import element.CircuitElement;
import hit.InnerLink;
import paste.PasteCommand;

/** Each kind of edit changes the board, undo brings back exactly the board before it, and redo the board after it. */
@RunWith(RobolectricTestRunner.class)
public class CommandUndoTest {
    private BoardView board;

    /** Every element as it would be saved, with its place and turn, in id order (pin nodes, numbered anew on each build, left out). */
    private String state() throws IOException {
        List<String> lines = new ArrayList<>();
        for (Object item : board.getCircuit().elements) {
            CircuitElement element = (CircuitElement) item;
            // Elements with a negative componentId are skipped, so their renumbering cannot make
            // two snapshots differ.
            if (element.componentId < 0) {
                continue;
            }
            StringWriter out = new StringWriter();
            // A fresh serializer per element gives each element its own XML text.
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(out);
            element.createAction(element.componentId).serialize(xml);
            xml.flush();
            lines.add(element.componentId + " " + element.posX + "," + element.posY + " r" + element.rotation + " " + element.name + " " + out);
        }
        // Sorting the lines as strings makes the snapshot independent of the order of the elements
        // list. The order is by text, so id 10 sorts before id 2.
        Collections.sort(lines);
        return String.join("\n", lines);
    }

    private long add(int type) {
        long id = board.getCircuit().maxId;
        board.addElement(type);
        return id;
    }

    private CircuitElement element(long id) {
        return board.getCircuit().getElementById(id);
    }

    /**
     * The edit must change the snapshot, and then undo and redo must each return true and bring
     * back the exact before and after strings. The looper is drained after the edit so that queued
     * work lands before the after snapshot; undo and redo are read at once, with no draining.
     */
    private void check(String kind, Runnable edit) throws IOException {
        String before = state();
        edit.run();
        shadowOf(Looper.getMainLooper()).idle();
        String after = state();
        assertNotEquals(kind, before, after);
        assertTrue(kind, board.undo());
        assertEquals(kind, before, state());
        assertTrue(kind, board.redo());
        assertEquals(kind, after, state());
    }

    @Test
    public void undoOfEachEditRestoresTheBoard() throws IOException {
        board = EditorTest.newProject().boardView;
        // These are set up before any check, so they stay on the board through every edit.
        long sw = add(3);
        long gate = add(6);
        long clock = add(19);
        long timer = add(52);
        long text = add(50);
        // Passed to the wire's SegmentRecord, and later used by the reshape check to look the wire
        // up.
        long wire = board.getNextElementId();
        check("create", () -> add(12));
        check("wire", () -> board.controller.selectElement(new SegmentRecord(wire, new InnerLink(1, sw, "out"), new InnerLink(0, gate, "in0"), new float[0])));
        check("move", () -> board.executeCommand(new MoveCommand(new ArrayList<>(Arrays.asList(gate, text)), 300, -200)));
        check("rotate", () -> board.executeCommand(new RotateCommand(90, new ArrayList<>(Arrays.asList(gate)))));
        // Passes the gate's current name, "G", and whether the current name is null, all read when
        // the edit runs.
        check("rename", () -> board.executeCommand(new ItemCreate(gate, element(gate).name, "G", element(gate).name == null)));
        TextLabelComponent label = (TextLabelComponent) element(text);
        // New values come first (doubled size, flipped bold, "Hello"), then the label's current
        // ones. The current values are read from the label object when the edit runs.
        check("text", () -> board.executeCommand(new ItemUpdate(label.textSize * 2, !label.bold, "Hello", label.textSize, label.bold, label.text, text)));
        check("clock", () -> board.executeCommand(new GeneratorPropsCommand(clock, ((ClockSource) element(clock)).frequency, 40f)));
        check("timer", () -> board.executeCommand(new PropsCommand(((TimerNode) element(timer)).seconds, 7, 1, timer)));
        check("reshape", () -> {
            // Both arrays are clones, so neither shares storage with the wire's own offsets. Only
            // the first offset moves, by 100.
            ElbowConnector path = (ElbowConnector) element(wire);
            float[] reshaped = path.offsets.clone();
            reshaped[0] += 100;
            board.executeCommand(new ResizePathCommand(wire, path.offsets.clone(), reshaped));
        });
        check("paste", () -> {
            // Maps the gate's id to a record built with the board's next element id; the second
            // map is left empty.
            HashMap records = new HashMap();
            records.put(gate, element(gate).createAction(board.getNextElementId()));
            board.pasteElements(records, new HashMap());
        });
        // Runs last, so no later check depends on the deleted gate.
        check("delete", () -> board.executeCommand(new ElementCommand(1, new ArrayList<>(Arrays.asList(gate)))));
    }
}
