package ic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import app.circuit.SubCircuitElement;
import app.circuit.component.GateNode;
import app.circuit.component.ItemEvent;
import app.circuit.node.PinInfo;
import element.CircuitElement;
import editor.EditorTest;
import home.Wait;

/** Job 7: a circuit with its pins set up goes into another project as a chip; its inside can be looked at. */
@RunWith(RobolectricTestRunner.class)
public class ChipTest {
    /**
     * Each test gets its own Editor, and with it a fresh activity.
     */
    private final Editor e = new Editor();

    /** Lays a list out and finds the row whose text view shows the given text. */
    private static View row(RecyclerView list, int textId, String text) {
        // 4000 px is tall enough that every row is laid out as a child; rows below it are never
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(textId)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the saved project in the insert panel of the elements drawer's chip item. */
    private SubCircuitElement insert(String project) {
        e.click(R.id.element_chip);
        RecyclerView list = e.editor.settingsSheet.findViewById(R.id.recents_list);
        // The recent projects load asynchronously; the list is read only once it has rows.
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        row(list, R.id.label, project).performClick();
        Editor.idle();
        // An inserted chip comes selected.
        return (SubCircuitElement) e.editor.boardView.getSelectedElement();
    }

    /** In IC setup, adds a chip pin by tapping an element's pin on the board. */
    private void addPin(CircuitElement element, String pin) {
        e.click(R.id.add);
        // Input pins are looked up first, then output pins; the pin is itself an element with a
        // board position.
        CircuitElement node = (CircuitElement) (element.findInputPin(pin) != null ? element.findInputPin(pin) : element.findOutputPin(pin));
        // In IC setup, tapping the pin's board position adds it as a chip pin.
        e.tap(node.posX, node.posY);
    }

    /** A new project holding a NOT gate whose input and output become the chip's pins in01 and out2. */
    private void inverter(String project) {
        e.open(project);
        CircuitElement not = e.place(R.id.element_not);
        e.click(R.id.action_ic_setup);
        addPin(not, "in0");
        addPin(not, "out");
    }

    /** Places an element from the elements drawer and drags it by (dx, dy) from where it lands. */
    private CircuitElement place(int id, float dx, float dy) {
        CircuitElement element = e.place(id);
        EditorTest.drag(e.editor.boardView, element, dx, dy);
        return element;
    }

    /** In interact mode, taps switches A and B through 00, 10, 11, 01, 00; the Sum and Carry lamps show A+B at each. */
    private static void addsAllPairs(Editor at, long a, long b, long sum, long carry) {
        BoardView board = at.editor.boardView;
        at.click(R.id.action_interact);
        long[] switches = {a, b};
        boolean[] on = new boolean[2];
        // The -1 checks the starting state before any tap; taps on A, B, A, B then give 10, 11,
        // 01, 00.
        for (int tapped : new int[] {-1, 0, 1, 0, 1}) {
            if (tapped >= 0) {
                EditorTest.tap(board, board.getCircuit().getElementById(switches[tapped]));
                on[tapped] = !on[tapped];
            }
            // Sum is A XOR B and Carry is A AND B.
            assertEquals("sum of " + on[0] + ", " + on[1], on[0] ^ on[1], ((ItemEvent) board.getCircuit().getElementById(sum)).enabled);
            assertEquals("carry of " + on[0] + ", " + on[1], on[0] && on[1], ((ItemEvent) board.getCircuit().getElementById(carry)).enabled);
        }
    }

    /**
     * A half adder wired by tapping pins (XOR and AND share inputs through two junctions), its pins
     * added in IC setup (A, B left; Sum, Carry right), computes as a chip wired by taps, also after a
     * fresh start.
     */
    @Test
    public void halfAdderComputesAsAChip() {
        e.open("Half adder");
        CircuitElement xor = e.place(R.id.element_xor);
        // Offsets are in board units, keeping the gates and nodes apart so each tap hits a single
        // element.
        CircuitElement and = place(R.id.element_and, 0, 1500);
        CircuitElement a = place(R.id.element_node, -1500, 500);
        CircuitElement b = place(R.id.element_node, -1500, 1000);
        for (CircuitElement gate : new CircuitElement[] {xor, and}) {
            EditorTest.wire(e.editor, a, "", gate, "in0");
            EditorTest.wire(e.editor, b, "", gate, "in1");
        }
        e.click(R.id.action_ic_setup);
        addPin(a, "");
        addPin(b, "");
        addPin(xor, "out");
        addPin(and, "out");
        // Added pins get default names numbered in the order they were added.
        rename("1", "A");
        rename("2", "B");
        rename("out3", "Sum");
        rename("out4", "Carry");
        // The third child of R.id.i2tc's parent is taken as the chip body in the preview.
        View body = ((ViewGroup) e.activity.findViewById(R.id.i2tc).getParent()).getChildAt(2);
        // A left-side name must end at or before the body's left edge; a right-side name must
        // start at or after its right edge.
        assertTrue("A left of the chip", x(previewName(e.activity.findViewById(R.id.setup_panel), "A"), true) <= x(body, false));
        assertTrue("Sum right of the chip", x(previewName(e.activity.findViewById(R.id.setup_panel), "Sum"), false) >= x(body, true));
        e.saveAndLeave();

        e.open("Main");
        SubCircuitElement chip = insert("Half adder");
        CircuitElement inA = place(R.id.element_switch, -1500, -500);
        CircuitElement inB = place(R.id.element_switch, -1500, 500);
        CircuitElement sum = place(R.id.element_light, 1500, -500);
        CircuitElement carry = place(R.id.element_light, 1500, 500);
        EditorTest.wire(e.editor, inA, "out", chip, "A");
        EditorTest.wire(e.editor, inB, "out", chip, "B");
        EditorTest.wire(e.editor, chip, "Sum", sum, "in");
        EditorTest.wire(e.editor, chip, "Carry", carry, "in");
        // Elements are passed by component id, because addsAllPairs looks them up in the circuit
        // each time.
        addsAllPairs(e, inA.componentId, inB.componentId, sum.componentId, carry.componentId);
        e.saveAndLeave();

        // A new Editor starts another activity, so only what was saved carries over.
        Editor fresh = new Editor();
        fresh.open("Half adder");
        // The four wires from A and B into both gates, and the four pins, survive reloading.
        assertEquals(4, fresh.editor.boardView.getConnectionsCount());
        assertEquals(4, fresh.editor.boardView.getNodeInfos().size());
        fresh.saveAndLeave();
        fresh.open("Main");
        addsAllPairs(fresh, inA.componentId, inB.componentId, sum.componentId, carry.componentId);
    }

    /** A view's left or right edge on screen. */
    private static int x(View view, boolean right) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // A view at x = 100 that is 50 wide gives 100 for its left edge and 150 for its right.
        return at[0] + (right ? view.getWidth() : 0);
    }

    /** The pin name that IC setup's chip preview shows (not a row of its list). */
    private static View previewName(View view, String name) {
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Lists are skipped, so a row of the setup list showing the same name is never matched.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = previewName(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The IC setup panel's row for a pin. */
    private View row(String pin) {
        return row(e.activity.findViewById(R.id.setup_panel).findViewById(R.id.recycler), R.id.title, pin);
    }

    private void rename(String pin, String name) {
        // The row's move button opens the pin name dialog.
        row(pin).findViewById(R.id.move).performClick();
        Editor.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pin_title)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Editor.idle();
    }

    /** Pin names stay unique; renamed, moved to another side or deleted, pins reach the chip so. */
    @Test
    public void pinRenameSideAndDelete() {
        inverter("Gates");
        assertEquals("Left side", ((TextView) row("in01").findViewById(R.id.subtitle)).getText().toString());
        assertEquals("Right side", ((TextView) row("out2").findViewById(R.id.subtitle)).getText().toString());
        rename("out2", "Y");
        // The name is already taken: a toast shows and the dialog stays open, so it is dismissed
        // by hand.
        rename("in01", "Y");
        assertEquals(e.activity.getString(R.string.pin_name_taken), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        // This moves pin Y from the right side to the bottom.
        row("Y").findViewById(R.id.edit).performClick();
        assertEquals("Bottom side", ((TextView) row("Y").findViewById(R.id.subtitle)).getText().toString());
        row("in01").findViewById(R.id.delete).performClick();
        Editor.idle();
        e.saveAndLeave();

        e.open("Main");
        SubCircuitElement chip = insert("Gates");
        // After the deletion, the chip holds only the renamed pin.
        assertEquals(1, chip.componentDescriptors.size());
        PinInfo pin = (PinInfo) chip.componentDescriptors.get(0);
        assertEquals("Y", pin.name);
        assertEquals(4, pin.position);
    }

    /** The explore sheet shows the chip's circuit, read-only; a chip inside it opens on top and back returns. */
    @Test
    public void exploreShowsTheChipsInside() {
        e.open("Inside");
        e.place(R.id.element_not);
        e.saveAndLeave();
        e.open("Outer");
        insert("Inside");
        e.saveAndLeave();
        e.open("Main");
        insert("Outer");
        // This button opens the explore sheet for the selected chip.
        e.click(R.id.remove_element);
        CircuitExploreDialog explore = e.editor.exploreDialog;
        assertEquals("Outer", explore.titleView.getText().toString());
        BoardView outer = (BoardView) explore.getChildAt(0);
        assertTrue(outer.interactionLocked);
        // Outer holds only the Inside chip, so the last element is that chip.
        CircuitElement chip = outer.getCircuit().elements.get(outer.getCircuit().elements.size() - 1);
        Editor.tap(outer, chip.posX, chip.posY);
        // After the chip has been tapped, this button opens the chip's circuit on top, titled
        // Inside.
        explore.closeButton.performClick();
        Editor.idle();
        assertEquals("Inside", explore.titleView.getText().toString());
        // The inner board is the sheet's second child; the outer one is hidden, not removed.
        BoardView inside = (BoardView) explore.getChildAt(1);
        assertEquals(View.GONE, outer.getVisibility());
        assertTrue(inside.getCircuit().elements.stream().anyMatch(element -> element instanceof GateNode));
        explore.backButton.performClick();
        assertEquals(View.VISIBLE, outer.getVisibility());
        assertEquals("Outer", explore.titleView.getText().toString());
        explore.closeView.performClick();
        // Closing clears the editor's reference to the sheet.
        assertNull(e.editor.exploreDialog);
    }
}
