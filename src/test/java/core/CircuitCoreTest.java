/*
 * Builds small circuits on a BoardView that is not attached to a screen, places elements by
 * numeric type through addElement, wires pins by handing SegmentRecords to the board's controller,
 * and then reads pin states and lamp flags. The helpers all share the one board field, and every
 * state check comes after run() or toggle(), so the updates a change queues on the main looper
 * have run before anything is read. One test drives a full editor from EditorTest instead and
 * compares rendered pixels. The counter test advances virtual time so that the clock element can
 * tick.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.circuit.ToolMode;
import app.circuit.component.ChipComponent;
import app.circuit.component.InputBusElement;
import app.circuit.component.ItemEvent;
import app.model.CircuitStrategy;
import app.premium.DrawableCache;
import app.paths.SegmentRecord;
import app.ui.EditorFragment;
import board.BoardController;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import editor.EditorTest;
import element.CircuitElement;
import hit.InnerLink;

/** The circuit core: circuits built through the board's own records and commands compute. */
@RunWith(RobolectricTestRunner.class)
public class CircuitCoreTest {
    /**
     * Replaced in setUp before each test; bcdDigitsAreDrawnInsideTheDisplay repoints it at an
     * editor's board, so that the helpers act on that board instead.
     */
    private BoardView board;

    @Before
    public void setUp() {
        // Built from an empty attribute set, then loaded with a circuit whose numeric fields are
        // zero and whose lists and map are empty, so each test starts from a bare board.
        board = new BoardView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        board.loadCircuit(new CircuitStrategy(0, 0, 0, null, new ArrayList<>(), new ArrayList<>(), new HashMap<>(), 0, new ArrayList<>()));
        // Every callback is a no-op. The tests read the circuit directly, and the listener only
        // gives the board somewhere to report to.
        board.setListener(new BoardController() {
            public void onChanged() {}
            public void onUndoChanged() {}
            public void onHistoryChanged() {}
            public void onModeChanged(ToolMode previous, ToolMode current) {}
            public void onIoSelected(InnerLink pin) {}
            public void onLinkCreated() {}
            public void onReaderAdded() {}
            public void onTickableRemoved() {}
            public void hide() {}
            public void show() {}
            public void refresh() {}
        });
    }

    /**
     * Reads maxId before the add and returns that value as the new element's id. The helpers rely
     * on addElement giving the new element the maxId it finds there.
     */
    private long add(int type) {
        long id = board.getCircuit().maxId;
        board.addElement(type);
        return id;
    }

    /**
     * The source end is an InnerLink tagged 1 on an output pin and the target end an InnerLink
     * tagged 0 on an input pin. The record takes the board's next element id, and its float array
     * is empty.
     */
    private void wire(long from, String out, long to, String in) {
        board.controller.selectElement(new SegmentRecord(board.getNextElementId(), new InnerLink(1, from, out), new InnerLink(0, to, in), new float[0]));
    }

    private CircuitElement element(long id) {
        return board.getCircuit().getElementById(id);
    }

    /** Flips a switch as a tap in interact mode does, then lets the queued updates run. */
    private void toggle(long id) {
        element(id).isDraggable();
        run();
    }

    /**
     * Boolean.TRUE.equals makes a pin whose state is null read as false, the same as a low pin.
     */
    private boolean out(long id, String pin) {
        return Boolean.TRUE.equals(element(id).findOutputPin(pin).getState());
    }

    /** Flips a switch, then checks an output pin. */
    private void expect(long flipped, long id, String pin, boolean value) {
        toggle(flipped);
        assertEquals(value, out(id, pin));
    }

    /**
     * A lamp is read through ItemEvent's enabled flag, not through a pin state.
     */
    private boolean lit(long lamp) {
        return ((ItemEvent) element(lamp)).enabled;
    }

    /**
     * Runs the tasks already queued on the main looper without moving virtual time forward. That
     * is enough for the updates that one switch flip starts.
     */
    private void run() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesDriveGatesIntoLamps() {
        // Types 0, 1 and 7 are the gates whose tables in gateTruthTables read as AND, OR and XOR.
        // Each type 12 element shows one gate's output.
        long a = add(3);
        long b = add(3);
        long[] gates = {add(0), add(1), add(7)};
        long[] lamps = new long[3];
        for (int i = 0; i < 3; i++) {
            lamps[i] = add(12);
            wire(a, "out", gates[i], "in0");
            wire(b, "out", gates[i], "in1");
            wire(gates[i], "out", lamps[i], "in");
        }
        // Settles the freshly wired circuit first, so the toggles below start from both switches
        // low.
        run();
        // With a high and b low, AND is off while OR and XOR are on. After b is also raised, AND
        // and OR are on and XOR goes off.
        toggle(a);
        assertFalse(lit(lamps[0]));
        assertTrue(lit(lamps[1]));
        assertTrue(lit(lamps[2]));
        toggle(b);
        assertTrue(lit(lamps[0]));
        assertTrue(lit(lamps[1]));
        assertFalse(lit(lamps[2]));
    }

    /** AND, OR, NAND, NOR, XOR, XNOR on inputs 00, 10, 11, 01; NOT and buffer on 0 and 1. */
    @Test
    public void gateTruthTables() {
        // types and tables line up by index, and each table character is the expected output at
        // one step. For type 7, "0101" means low on 00, high on 10, low on 11 and high on 01.
        int[] types = {0, 1, 8, 9, 7, 10};
        String[] tables = {"0010", "0111", "1101", "1000", "0101", "1010"};
        long a = add(3);
        long b = add(3);
        long[] gates = new long[types.length];
        for (int i = 0; i < types.length; i++) {
            gates[i] = add(types[i]);
            wire(a, "out", gates[i], "in0");
            wire(b, "out", gates[i], "in1");
        }
        long not = add(6);
        long buffer = add(11);
        wire(a, "out", not, "in0");
        wire(a, "out", buffer, "in0");
        run();
        // Flipping a, then b, then a moves the inputs from 00 to 10, 11 and 01, changing one
        // switch per step in the order of the table characters.
        long[] flips = {a, b, a};
        for (int step = 0; step < 4; step++) {
            if (step > 0) {
                toggle(flips[step - 1]);
            }
            for (int i = 0; i < types.length; i++) {
                assertEquals("type " + types[i] + " step " + step, tables[i].charAt(step) == '1', out(gates[i], "out"));
            }
            // a is high only in steps 1 and 2. The elements held in not and buffer read a alone,
            // so they must give !high and high.
            boolean high = step == 1 || step == 2;
            assertEquals(!high, out(not, "out"));
            assertEquals(high, out(buffer, "out"));
        }
    }

    /** A gate whose second input is wired to nothing reads it as low. */
    @Test
    public void unsetInputReadsLow() {
        int[] types = {0, 1, 8, 9, 7, 10};
        // Each value equals column 1, the "10" input, of gateTruthTables' tables: AND 0, OR 1,
        // NAND 1, NOR 0, XOR 1, XNOR 0. So an unwired in1 must act exactly like a low input.
        boolean[] expected = {false, true, true, false, true, false};
        long a = add(3);
        long[] gates = new long[types.length];
        for (int i = 0; i < types.length; i++) {
            gates[i] = add(types[i]);
            wire(a, "out", gates[i], "in0");
        }
        run();
        // Only a is raised; in1 of each gate has no wire at all.
        toggle(a);
        for (int i = 0; i < types.length; i++) {
            assertEquals("type " + types[i], expected[i], out(gates[i], "out"));
        }
    }

    /** The SR latch follows its levels and holds; the D flip-flop takes D only on a rising clock. */
    @Test
    public void latchAndFlipFlopEdges() {
        long s = add(3);
        long r = add(3);
        long latch = add(25);
        wire(s, "out", latch, "S");
        wire(r, "out", latch, "R");
        long d = add(3);
        long clock = add(3);
        long flipFlop = add(31);
        wire(d, "out", flipFlop, "D");
        wire(clock, "out", flipFlop, "CLK");
        run();
        // Raising S sets Q and clears Q'. The second expect on s drops S back low, and Q must
        // hold. Raising R then clears Q and sets Q'.
        expect(s, latch, "Q", true);
        assertFalse(out(latch, "Q'"));
        expect(s, latch, "Q", true);
        expect(r, latch, "Q", false);
        assertTrue(out(latch, "Q'"));

        // Raising D while the clock is low leaves Q low. Raising the clock loads D, so Q goes
        // high. With D dropped, the clock's fall leaves Q high, and the next rise loads the low D,
        // so Q goes low.
        expect(d, flipFlop, "Q", false);
        expect(clock, flipFlop, "Q", true);
        toggle(d);
        expect(clock, flipFlop, "Q", true);
        expect(clock, flipFlop, "Q", false);
    }

    /** The select pin picks the MUX data input; the BCD decoder lights the segments of its digit. */
    @Test
    public void muxSelectAndBcdDecoder() {
        long in0 = add(3);
        long in1 = add(3);
        long select = add(3);
        // Type 42 takes data on pins "0" and "1", picks one by S0 and gives it on "Out".
        long mux = add(42);
        wire(in0, "out", mux, "0");
        wire(in1, "out", mux, "1");
        wire(select, "out", mux, "S0");
        // The decoder reads in0 on A and in1 on B, so the same switches feed both the MUX and the
        // decoder. Each segment output a to g goes to the display input of the same letter in
        // upper case.
        long decoder = add(37);
        long display = add(36);
        wire(in0, "out", decoder, "A");
        wire(in1, "out", decoder, "B");
        for (String segment : new String[]{"a", "b", "c", "d", "e", "f", "g"}) {
            wire(decoder, segment, display, segment.toUpperCase());
        }
        run();
        // With select low, raising in1 leaves Out at in0, which is low; raising select passes in1,
        // which is high. in1 is then dropped, and in0 is raised while select is still high, so Out
        // follows the low in1. Dropping select passes the high in0. The last toggle raises in1
        // again, so in0 and in1 are both high.
        expect(in1, mux, "Out", false);
        expect(select, mux, "Out", true);
        toggle(in1);
        expect(in0, mux, "Out", false);
        expect(select, mux, "Out", true);
        toggle(in1);
        // Inputs A and B high: the digit 3 lights a, b, c, d and g.
        assertEquals("[true, true, true, true, false, false, true]", java.util.Arrays.toString(((InputBusElement) element(display)).states));
    }

    /** In the editor's window, every digit the BCD decoder drives lights segments inside the display's body only. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bcdDigitsAreDrawnInsideTheDisplay() {
        // A full editor gives a board laid out in a window whose drawing can be read back. board
        // is repointed so that add() and wire() work on this editor's board.
        EditorFragment editor = EditorTest.newProject();
        board = editor.boardView;
        long display = add(36);
        // Up, out of the way of the elements placed after it.
        board.controller.moveSelection(0, -800);
        // The decoder and the switches go down, out of the window: switches drawn off share the
        // colour of lit segments.
        long decoder = add(37);
        board.controller.moveSelection(0, 800);
        long[] inputs = new long[4];
        for (int bit = 0; bit < 4; bit++) {
            inputs[bit] = add(3);
            board.controller.moveSelection(0, 800);
        }
        for (int bit = 0; bit < 4; bit++) {
            wire(inputs[bit], "out", decoder, "ABCD".substring(bit, bit + 1));
        }
        for (String segment : new String[]{"a", "b", "c", "d", "e", "f", "g"}) {
            wire(decoder, segment, display, segment.toUpperCase());
        }
        run();
        // The lines below turn the display's body from model units into window pixels: model value
        // times scale times baseUnit, minus the board's scroll, plus the board's place in the
        // window.
        ChipComponent body = (ChipComponent) element(display);
        View window = editor.getActivity().getWindow().getDecorView();
        int[] at = new int[2];
        board.getLocationInWindow(at);
        Rect shown = new Rect();
        // Only pixels in the board's visible part of the window are scanned below.
        board.getGlobalVisibleRect(shown);
        float unit = board.scale * board.baseUnit;
        // For example, posX 100, bodyWidth 40, unit 2, scroll 0 and the board at x 10 give left
        // (100 - 20) * 2 + 10 = 170 and a width of 80 pixels.
        int left = (int) ((body.posX - body.bodyWidth / 2f) * unit) - board.getScrollX() + at[0];
        int top = (int) ((body.posY - body.bodyHeight / 2f) * unit) - board.getScrollY() + at[1];
        Rect inside = new Rect(left, top, left + (int) (body.bodyWidth * unit), top + (int) (body.bodyHeight * unit));
        // A 1x1 rendering of the lit segment drawable gives the exact colour that a lit segment
        // pixel has. mutate keeps the tint from reaching other users of the same drawable state.
        Bitmap segment = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Drawable on = editor.getActivity().getDrawable(R.drawable.ic_segment_on_l_v);
        on.setBounds(0, 0, 1, 1);
        // A display left at colour 0 lights its segments in the default colour.
        on.mutate().setTint(DrawableCache.spareId8);
        on.draw(new Canvas(segment));
        int[] lit = new int[10];
        // For each digit, only the switches whose state differs from the digit's bit are flipped.
        // Digit 6 (binary 0110) wants inputs 1 and 2 high and inputs 0 and 3 low.
        for (int digit = 0; digit < 10; digit++) {
            for (int bit = 0; bit < 4; bit++) {
                if (out(inputs[bit], "out") != ((digit >> bit & 1) == 1)) {
                    toggle(inputs[bit]);
                }
            }
            // The whole window is redrawn for each digit. Every pixel of the lit colour must fall
            // inside the body rectangle, and lit counts those pixels.
            Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(drawn));
            for (int x = shown.left; x < shown.right; x++) {
                for (int y = shown.top; y < shown.bottom; y++) {
                    if (drawn.getPixel(x, y) == segment.getPixel(0, 0)) {
                        assertTrue("digit " + digit + " lit at " + x + "," + y + " outside " + inside, inside.contains(x, y));
                        lit[digit]++;
                    }
                }
            }
        }
        // The counts must follow the number of segments each digit lights on a seven-segment
        // display: 8 lights seven, 0 six, 7 three and 1 two. Digit 1 must also light something.
        assertTrue(lit[1] > 0 && lit[8] > lit[0] && lit[0] > lit[7] && lit[7] > lit[1]);
    }

    /** A clock into T flip-flops in a chain counts: the outputs step through the binary numbers. */
    @Test
    public void clockDrivesACounter() {
        // The type 23 element feeds both T inputs and the type 20 element clocks bit0. bit1 takes
        // its clock from bit0's Q' output.
        long high = add(23);
        long clock = add(20);
        long bit0 = add(32);
        long bit1 = add(32);
        wire(high, "out", bit0, "T");
        wire(high, "out", bit1, "T");
        wire(clock, "out", bit0, "CLK");
        wire(bit0, "Q'", bit1, "CLK");
        run();
        java.util.Set<String> seen = new java.util.HashSet<>();
        // Forty samples taken 5 ms of virtual time apart cover 200 ms. Each sample records bit1
        // then bit0 as two characters, and by the end the set must hold all four of 00, 01, 10 and
        // 11, in any order.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
            seen.add((out(bit1, "Q") ? "1" : "0") + (out(bit0, "Q") ? "1" : "0"));
        }
        assertEquals(4, seen.size());
    }
}
