/*
 * Builds a clock feeding a D flip-flop whose Q' is wired back to D, then records both pins into a
 * timing diagram through the editor's own buttons. The helpers run in order: clockAndFlipFlop
 * places and wires the parts, addDiagram creates the diagram and taps each pin as a signal, record
 * runs the time window, and levels expands the stored run lengths into one character per sample so
 * waveforms can be compared. One test checks the waveforms, the PNG export, rename and delete; the
 * other saves the project, reopens it and records again.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.paths.SegmentRecord;
import app.ui.EditorFragment;
import app.ui.MainFragment;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import element.CircuitElement;
import hit.InnerLink;
import home.Wait;
import model.LabelGroup;
import model.LabelItem;
import projects.ExportImportTest;
import projects.PickedFolder;

/** Job 8: a timing diagram records a clock and the flip-flop it drives while the circuit runs, and is kept in the project. */
@RunWith(RobolectricTestRunner.class)
public class TimingDiagramTest {
    /**
     * Adds a wire as a segment record with a fresh element id, from the source element's named pin
     * (link built with 1) to the target's named pin (link built with 0), passing an empty float
     * array.
     */
    static void wire(BoardView board, CircuitElement from, String out, CircuitElement to, String in) {
        board.controller.selectElement(new SegmentRecord(board.getNextElementId(), new InnerLink(1, from.componentId, out), new InnerLink(0, to.componentId, in), new float[0]));
    }

    /** Levels of a recorded signal, one per sample, from its run lengths (the first run is low). */
    static String levels(LabelItem signal) {
        StringBuilder out = new StringBuilder();
        boolean high = false;
        for (int i = 0; i < signal.frames.size(); i++) {
            // Runs after the first are counted one more than stored, so frames [2, 3, 1] give 2
            // low, 4 high and 2 low samples, "00111100".
            int run = (Integer) signal.frames.get(i) + (i == 0 ? 0 : 1);
            for (int k = 0; k < run; k++) out.append(high ? '1' : '0');
            // Levels alternate run by run, which is why a run of zero still flips the level for
            // the next one.
            high = !high;
        }
        return out.toString();
    }

    /** A clock driving a D flip-flop whose Q' feeds its D, spread out on the board. */
    static CircuitElement[] clockAndFlipFlop(EditorFragment editor) {
        BoardView board = editor.boardView;
        CircuitElement clock = EditorTest.place(editor, R.id.element_clock_40);
        float x0 = clock.posX, y0 = clock.posY;
        // The clock is dragged 1500 units left so that its first position, kept in x0 and y0, is
        // free for the flip-flop.
        EditorTest.drag(board, clock, -1500, 0);
        // Flip-flops are pro-only in the drawer; the board places one as the drawer would for a pro user.
        board.addElement(31);
        CircuitElement flipFlop = board.getSelectedElement();
        // Moves the flip-flop by its offset from the clock's old spot, wherever addElement put it.
        EditorTest.drag(board, flipFlop, x0 - flipFlop.posX, y0 - flipFlop.posY);
        wire(board, clock, "out", flipFlop, "CLK");
        // Feeding Q' back to D makes the flip-flop toggle on each rising clock edge, which the
        // first test checks sample by sample.
        wire(board, flipFlop, "Q'", flipFlop, "D");
        return new CircuitElement[] {clock, flipFlop};
    }

    /** Adds a diagram from the time-diagram list, then taps each pin on the board as one of its signals. */
    static LabelGroup addDiagram(EditorFragment editor, CircuitElement... pins) {
        View root = editor.getView();
        EditorTest.click(editor, R.id.action_time_diagrams);
        // Opening the list and closing it at once leaves a diagram in the layout, which is read
        // back as the one the pins are added to.
        EditorTest.click(editor, R.id.close_button);
        LabelGroup diagram = editor.timeDiagramLayout.getTimeDiagram();
        for (CircuitElement pin : pins) {
            // Clear is pressed before each tap, and the tap at the pin's position adds that pin as
            // the diagram's next entry; two pins must give two entries.
            root.findViewById(R.id.time_diagram_clear).performClick();
            EditorTest.tap(editor.boardView, pin.posX, pin.posY);
        }
        return diagram;
    }

    /** Records for the given time, then stops with the time bar's stop button. */
    static void record(EditorFragment editor, long ms) {
        View root = editor.getView();
        // Save is pressed before start, and each press is followed by idling so its posted work
        // runs; the recording spans the ms idled between start and stop.
        root.findViewById(R.id.time_diagram_save).performClick();
        EditorTest.idle(100);
        root.findViewById(R.id.time_window_start).performClick();
        EditorTest.idle(ms);
        root.findViewById(R.id.time_window_stop).performClick();
        EditorTest.idle(100);
    }

    /** The list's first row, laid out as the bottom sheet shows it. */
    static View firstRow(EditorFragment editor) {
        EditorTest.click(editor, R.id.action_time_diagrams);
        RecyclerView list = editor.getView().findViewById(R.id.time_diagram_list_recycler_view);
        // A RecyclerView has no child rows until measured and laid out, so a fixed 480 by 800
        // layout is forced before the first child is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    static void confirm(String text) {
        // Reads the most recently shown dialog, so it must be called right after the action that
        // opened it; a null text leaves the name field as it is, as for the delete confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.name)).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorTest.idle(100);
    }

    @Test
    public void recordsTheClockAndTheFlipFlop() throws IOException {
        Uri folder = PickedFolder.install();
        EditorFragment editor = EditorTest.newProject();
        CircuitElement[] parts = clockAndFlipFlop(editor);
        // Each pin is looked up on its part by name, and its position is what addDiagram taps.
        LabelGroup diagram = addDiagram(editor, (CircuitElement) parts[0].findOutputPin("out"), (CircuitElement) parts[1].findOutputPin("Q'"));
        // The first diagram of a new project is named with the timing_diagram string and the index
        // 0.
        assertEquals(editor.getString(R.string.timing_diagram) + " 0", diagram.name);
        assertEquals(2, diagram.entries.size());
        record(editor, 12000);
        assertFalse(editor.timeDiagramRunning);
        // Twelve seconds of recording must yield more than 500 samples.
        assertTrue(diagram.stepCount > 500);
        assertEquals(diagram, editor.timeDiagramLayout.getTimeDiagram());
        assertEquals(View.VISIBLE, editor.timeDiagramLayout.getVisibility());

        // The clock is a square wave; Q' turns over at each rising clock edge and only then.
        String clock = levels((LabelItem) diagram.entries.get(0));
        String output = levels((LabelItem) diagram.entries.get(1));
        assertEquals(diagram.stepCount, clock.length());
        assertEquals(diagram.stepCount, output.length());
        // At every sample Q' must change exactly when the clock went from 0 to 1 there; at least
        // three rising edges make sure the check saw real toggles.
        int rising = 0;
        for (int i = 1; i < clock.length(); i++) {
            boolean edge = clock.charAt(i - 1) == '0' && clock.charAt(i) == '1';
            rising += edge ? 1 : 0;
            assertEquals("sample " + i, edge, output.charAt(i) != output.charAt(i - 1));
        }
        assertTrue(rising >= 3);

        // The export asks for a folder through ACTION_OPEN_DOCUMENT_TREE, answered with the
        // installed folder, and the test waits for a single file longer than four bytes.
        editor.getView().findViewById(R.id.time_diagram_action_button).performClick();
        ExportImportTest.pick((MainActivity) editor.getActivity(), Intent.ACTION_OPEN_DOCUMENT_TREE, folder);
        Wait.until(() -> PickedFolder.dir().listFiles().length == 1 && PickedFolder.dir().listFiles()[0].length() > 4);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(PickedFolder.dir().listFiles()[0])) {
            assertEquals(4, in.read(head));
        }
        // Bytes 1 to 3 of a PNG file's signature spell "PNG".
        assertEquals("PNG", new String(head, 1, 3));

        // firstRow reopens the list each time, so the row clicked for delete shows the renamed
        // diagram.
        firstRow(editor).findViewById(R.id.diagram_list_rename).performClick();
        confirm("Divider");
        assertEquals("Divider", diagram.name);
        firstRow(editor).findViewById(R.id.diagram_list_delete).performClick();
        confirm(null);
        assertTrue(editor.boardView.getTimeDiagrams().isEmpty());
    }

    @Test
    public void survivesSaveAndReopen() {
        EditorFragment editor = EditorTest.newProject();
        CircuitElement[] parts = clockAndFlipFlop(editor);
        LabelGroup diagram = addDiagram(editor, (CircuitElement) parts[0].findOutputPin("out"), (CircuitElement) parts[1].findOutputPin("Q'"));
        record(editor, 6000);
        String project = editor.projectData.name;
        // The export button and two seconds of idling store the project before the new home
        // activity reopens it by name.
        editor.getView().findViewById(R.id.toolbar_export).performClick();
        EditorTest.idle(2000);

        MainActivity again = EditorTest.home();
        ((MainFragment) again.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)).openProject(project, false);
        EditorFragment reopened = EditorTest.editor(again);
        assertEquals(1, reopened.boardView.getTimeDiagrams().size());
        LabelGroup back = reopened.boardView.getTimeDiagrams().get(0);
        assertEquals(diagram.name, back.name);
        assertEquals(diagram.stepCount, back.stepCount);
        // sliceTime is a float and is compared within 0.01.
        assertEquals(diagram.sliceTime, back.sliceTime, 0.01f);
        assertEquals(2, back.entries.size());
        for (int i = 0; i < 2; i++) {
            LabelItem was = (LabelItem) diagram.entries.get(i);
            LabelItem is = (LabelItem) back.entries.get(i);
            assertEquals(was.name, is.name);
            assertEquals(was.color, is.color);
            assertEquals(was.frames, is.frames);
            // Each signal keeps the id of its element, which is what lets it find its pin again
            // after reopening.
            assertEquals(was.ioSelection.elementId, is.ioSelection.elementId);
        }

        // Its signals still find their pins: recording again sees both of them change.
        reopened.showTimeDiagram(back);
        record(reopened, 6000);
        for (Object signal : back.entries) {
            String levels = levels((LabelItem) signal);
            assertTrue(levels, levels.contains("0") && levels.contains("1"));
        }
    }
}
