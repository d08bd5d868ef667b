/*
 * Drives the real app under Robolectric. FirstLaunch.started opens MainActivity, the home screen's
 * button opens an EditorFragment, and each gesture is a MotionEvent sent to the BoardView at view
 * pixels worked out from model units. After each action, virtual time on the main looper is moved
 * forward with idle, so delayed work such as a long press's hold has run before the next step
 * reads the board. Other tests reuse the static helpers newProject, tap, wire, drag and click. The
 * two tests here build, edit and operate a circuit, and count the rendered pixels of a wire's
 * handles.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.circuit.component.ItemEvent;
import app.premium.DrawableCache;
import app.ui.EditorFragment;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import element.CircuitElement;
import hit.ElementHit;
import hit.HitInfo;
import home.FirstLaunch;

/**
 * Job 5: from the home screen's new-project button, a circuit is built and edited on the board. The editor covers the
 * home screen it is added over, and every button of its top bar shows whole (drawn as a phone draws text).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    static void idle(long ms) {
        // Moves the main looper's virtual clock forward by ms and runs each task that falls due,
        // so timed behaviour happens without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The home screen, past the first-launch agreements (walked through where they show). */
    static MainActivity home() {
        MainActivity activity = FirstLaunch.started();
        idle(500);
        return activity;
    }

    static EditorFragment editor(MainActivity activity) {
        // findFragmentById returns null while no fragment is in the container, so the one-second
        // pause lets the transaction that adds the editor run first.
        idle(1000);
        return (EditorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /** The editor of a new project, opened with the home screen's button. */
    public static EditorFragment newProject() {
        MainActivity activity = home();
        activity.findViewById(R.id.fab_new_project).performClick();
        return editor(activity);
    }

    /** Picks an element in the elements drawer; returns it (the board selects what it places). */
    static CircuitElement place(EditorFragment editor, int buttonId) {
        editor.getView().findViewById(R.id.toolbar_elements).performClick();
        // Each click is followed by a pause, first so the drawer can open, then so the placement
        // can finish before the selection is read.
        idle(300);
        editor.getView().findViewById(buttonId).performClick();
        idle(300);
        return editor.boardView.getSelectedElement();
    }

    public static void click(EditorFragment editor, int id) {
        editor.getView().findViewById(id).performClick();
        idle(400);
    }

    static void touch(BoardView board, long down, int action, float mx, float my) {
        // Model units become view pixels by multiplying by scale and baseUnit, then subtracting
        // the scroll. With scale 2, baseUnit 1.5 and scrollX 100, model x 200 lands at pixel 500.
        float x = mx * board.scale * board.baseUnit - board.getScrollX();
        float y = my * board.scale * board.baseUnit - board.getScrollY();
        // Every event of one gesture carries the same down time, passed in by the caller. recycle
        // hands the event back to the pool after it is dispatched.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        board.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger tap at a board point (model units). */
    public static void tap(BoardView board, float mx, float my) {
        long down = SystemClock.uptimeMillis();
        touch(board, down, MotionEvent.ACTION_DOWN, mx, my);
        // Only 50 ms separate down and up, against the 1000 ms hold in drag, so this stays a tap
        // rather than a press.
        idle(50);
        touch(board, down, MotionEvent.ACTION_UP, mx, my);
        idle(400);
    }

    /** A point of the element's body that the board takes for the element, not for one of its pins. */
    static float[] spot(BoardView board, CircuitElement element) {
        // The fractions go from the middle outward, 25 points in all, so the most central point
        // that qualifies is returned.
        float[] f = {0.5f, 0.25f, 0.75f, 0.1f, 0.9f};
        for (float fx : f) {
            for (float fy : f) {
                float x = element.left + (element.right - element.left) * fx;
                // Measuring from bottom toward top with fy gives the same spread whichever of the
                // two values is larger.
                float y = element.bottom + (element.top - element.bottom) * fy;
                HitInfo hit = board.getCircuit().pickTarget((int) x, (int) y);
                // A point counts only if pickTarget reports this very element. Hits on a pin or on
                // another element are skipped.
                if (hit instanceof ElementHit && ((ElementHit) hit).element == element) {
                    return new float[] {x, y};
                }
            }
        }
        throw new AssertionError("no free spot on " + element);
    }

    public static void tap(BoardView board, CircuitElement element) {
        float[] at = spot(board, element);
        tap(board, at[0], at[1]);
    }

    /** Taps an output pin and then an input pin, as the wire tool wants. */
    public static void wire(EditorFragment editor, CircuitElement from, String out, CircuitElement to, String in) {
        // The connect tool is chosen first, then each pin is tapped at its own model position,
        // output before input.
        click(editor, R.id.action_connect);
        CircuitElement a = (CircuitElement) from.findOutputPin(out);
        CircuitElement b = (CircuitElement) to.findInputPin(in);
        tap(editor.boardView, a.posX, a.posY);
        tap(editor.boardView, b.posX, b.posY);
    }

    /** Two fingers on the board spreading from 60 to 300 pixels apart, sideways about its middle. */
    static void pinchOut(BoardView board) {
        long down = SystemClock.uptimeMillis();
        float cx = board.getWidth() / 2f, cy = board.getHeight() / 2f;
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        for (int step = 0; step <= 10; step++) {
            // The fingers are 2 * half pixels apart: 60 at step 0, then 12 more on each side per
            // step, up to 300 at step 10.
            float half = 30 + 12 * step;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = cx - half;
            at[1].x = cx + half;
            at[0].y = at[1].y = cy;
            // Step 0 sends ACTION_DOWN with one pointer, then ACTION_POINTER_DOWN for pointer
            // index 1 with both pointers; the later steps are moves of both fingers.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            if (step == 0) {
                MotionEvent first = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
                board.dispatchTouchEvent(first);
            }
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
            board.dispatchTouchEvent(event);
            idle(16);
            // After the last move, the second finger lifts and then the first, which closes the
            // gesture.
            if (step == 10) {
                board.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
                board.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
            }
        }
    }

    /** Long press on an element, then drag it by (dx, dy) model units. */
    public static void drag(BoardView board, CircuitElement element, float dx, float dy) {
        float[] at = spot(board, element);
        float x = at[0], y = at[1];
        long down = SystemClock.uptimeMillis();
        touch(board, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding for a full second before the first move is what makes this a long press rather
        // than a tap.
        idle(1000);
        for (int i = 1; i <= 10; i++) {
            // Ten equal moves of a tenth of the offset each; with dx 1500 the finger passes 150,
            // 300 and so on up to 1500 model units from the start.
            touch(board, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
            idle(16);
        }
        touch(board, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle(400);
    }

    @Test
    public void buildsEditsAndOperatesACircuit() {
        EditorFragment editor = newProject();
        BoardView board = editor.boardView;
        // Added over the home screen, the editor hides it; each button of its top bar shows whole, on one line.
        assertEquals(PixelFormat.OPAQUE, editor.getView().getBackground().getOpacity());
        int[] toolbar = {R.id.toolbar_back, R.id.save_button, R.id.toolbar_export, R.id.info_button, R.id.toolbar_menu,
            R.id.toolbar_elements, R.id.toolbar_simulate, R.id.toolbar_redo};
        for (int id : toolbar) {
            Button button = editor.getView().findViewById(id);
            Rect shown = new Rect();
            // At least 24 pixels visible, a visible width equal to the full width, and a single
            // line of text together mean the button is neither clipped nor wrapped.
            assertTrue(button.isShown() && button.getGlobalVisibleRect(shown) && shown.width() >= 24);
            assertEquals(button.getWidth(), shown.width());
            assertEquals(1, button.getLineCount());
        }
        CircuitElement input = place(editor, R.id.element_switch);
        assertEquals("Added to the board", ShadowToast.getTextOfLatestToast());
        View panel = editor.selectionPanel;
        float dp = board.getResources().getDisplayMetrics().density;
        // The selection panel must show and fit within 48 by 48 dp. dp is the display density that
        // turns dp into pixels.
        assertTrue(panel.isShown() && panel.getWidth() > 0 && panel.getWidth() <= 48 * dp && panel.getHeight() <= 48 * dp);
        // The switch's starting point is kept. The switch moves 1500 to the left, the NOT is
        // dragged onto that starting point, and the lamp goes 1500 to its right, leaving the three
        // spaced in a row.
        float x0 = input.posX, y0 = input.posY;
        drag(board, input, -1500, 0);
        CircuitElement not = place(editor, R.id.element_not);
        drag(board, not, x0 - not.posX, y0 - not.posY);
        CircuitElement lamp = place(editor, R.id.element_light);
        drag(board, lamp, x0 + 1500 - lamp.posX, y0 - lamp.posY);
        assertEquals(3, board.getElementsCount());
        wire(editor, input, "out", not, "in0");
        wire(editor, not, "out", lamp, "in");
        assertEquals(2, board.getConnectionsCount());

        // In select mode the NOT is tapped to select it, dragged 900 units, and undone back to its
        // old y; it is then redone through the toolbar's redo button, without a pause.
        click(editor, R.id.action_select);
        tap(board, not);
        float y = not.posY;
        drag(board, not, 0, 900);
        assertTrue(not.posY != y);
        click(editor, R.id.action_undo);
        assertEquals(y, not.posY, 0.01f);
        editor.getView().findViewById(R.id.toolbar_redo).performClick();
        assertTrue(not.posY != y);

        // rotateSelection acts on the selected NOT and must return true, and undo must set its
        // rotation back to 0.
        assertTrue(board.rotateSelection());
        assertEquals(90, not.rotation);
        click(editor, R.id.action_undo);
        assertEquals(0, not.rotation);

        click(editor, R.id.action_rename);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rename dialog opens holding the default name, "NOT " followed by the element's
        // componentId.
        assertEquals("NOT " + not.componentId, ((EditText) rename.findViewById(R.id.name)).getText().toString());
        ((EditText) rename.findViewById(R.id.name)).setText("Inverter");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("Inverter", not.name);

        tap(board, not);
        click(editor, R.id.action_copy);
        click(editor, R.id.action_paste);
        // The count goes 4 after paste, 3 after delete, 4 when the first undo reverses the delete,
        // and 3 when the second undo reverses the paste.
        assertEquals(4, board.getElementsCount());
        click(editor, R.id.action_delete);
        assertEquals(3, board.getElementsCount());
        click(editor, R.id.action_undo);
        assertEquals(4, board.getElementsCount());
        click(editor, R.id.action_undo);
        assertEquals(3, board.getElementsCount());

        float scale = board.scale;
        pinchOut(board);
        assertTrue(board.scale > scale);
        int scrollX = board.getScrollX();
        long down = SystemClock.uptimeMillis();
        // A one-finger drag from a point 2500 units below the switch's start, moving left 300
        // units per step, must make getScrollX grow.
        touch(board, down, MotionEvent.ACTION_DOWN, x0, y0 + 2500);
        for (int i = 1; i <= 5; i++) {
            touch(board, down, MotionEvent.ACTION_MOVE, x0 - 300 * i, y0 + 2500);
            idle(16);
        }
        touch(board, down, MotionEvent.ACTION_UP, x0 - 1500, y0 + 2500);
        assertTrue(board.getScrollX() > scrollX);

        click(editor, R.id.action_interact);
        // With the switch low, the NOT drives the lamp high, so the lamp starts lit. Each tap in
        // interact mode flips the switch, and the lamp with it.
        assertTrue(((ItemEvent) lamp).enabled);
        tap(board, input);
        assertFalse(((ItemEvent) lamp).enabled);
        tap(board, input);
        assertTrue(((ItemEvent) lamp).enabled);

        // Each element is named after its own type; a clock's name states no frequency.
        CircuitElement xor = place(editor, R.id.element_xor);
        assertEquals("XOR " + xor.componentId, xor.label);
        CircuitElement clock = place(editor, R.id.element_clock_40);
        assertEquals("Clock " + clock.componentId, clock.label);
    }

    /** A wire drawn from a push button looks like any other: its three handles are about a grid step wide each. */
    @Test
    public void aWireFromAPushButtonDrawsNoBlocks() {
        EditorFragment editor = newProject();
        MainActivity activity = (MainActivity) editor.getActivity();
        CircuitElement button = place(editor, R.id.element_button);
        CircuitElement or = place(editor, R.id.element_or);
        drag(editor.boardView, or, 1500, 0);
        wire(editor, button, "out", or, "in0");
        // The grid drawable drawn at 48 by 48 pixels gives the colour of its centre pixel, (24,
        // 24). The whole window is then scanned for pixels of exactly that colour.
        Bitmap handle = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Drawable image = activity.getDrawable(R.drawable.ic_grid);
        image.setBounds(0, 0, 48, 48);
        image.draw(new Canvas(handle));
        View window = activity.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int painted = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                painted += drawn.getPixel(x, y) == handle.getPixel(24, 24) ? 1 : 0;
            }
        }
        // step is spareId2 model units expressed in pixels. The bound is three step-sized squares,
        // for example 3 * 20 * 20 = 1200 pixels when step is 20, so three handles fit but wider
        // blocks do not.
        float step = DrawableCache.spareId2 * editor.boardView.scale * editor.boardView.baseUnit;
        assertTrue(painted > 0 && painted < 3 * step * step);
    }
}
