package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.circuit.ToolMode;
import app.model.CircuitStrategy;
import board.BoardController;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import hit.InnerLink;

/** The board the editor works on: placing, undo and redo, tool modes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BoardEditingTest {
    /** Counts what the board tells the screen. */
    static final class Listener implements BoardController {
        int changes, undos, redos, modes;
        @Override public void onChanged() { changes++; }
        @Override public void onUndoChanged() { undos++; }
        @Override public void onHistoryChanged() { redos++; }
        @Override public void onModeChanged(ToolMode previous, ToolMode current) { modes++; }
        @Override public void onIoSelected(InnerLink pin) { }
        @Override public void onLinkCreated() { }
        @Override public void onReaderAdded() { }
        @Override public void onTickableRemoved() { }
        @Override public void hide() { }
        @Override public void show() { }
        @Override public void refresh() { }
    }

    static BoardView board(Listener listener) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BoardView board = new BoardView(activity, null);
        board.setListener(listener);
        board.loadCircuit(new CircuitStrategy(0L, 0f, 0f, "Test", new ArrayList(), new ArrayList(), new HashMap(), 0, new ArrayList()));
        return board;
    }

    @Test
    public void placedElementsUndoAndRedo() {
        Listener listener = new Listener();
        BoardView board = board(listener);
        board.addElement(0);
        board.addElement(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, board.getElementsCount());
        assertTrue(board.undo());
        assertEquals(1, board.getElementsCount());
        assertTrue(board.redo());
        assertEquals(2, board.getElementsCount());
        assertFalse(board.redo());
        assertEquals(1, listener.undos);
        assertEquals(1, listener.redos);
    }

    @Test
    public void toolModeChangesReachTheBoardContext() {
        Listener listener = new Listener();
        BoardView board = board(listener);
        board.setSelectionMode(ToolMode.MULTIPLE_SELECT);
        assertEquals(ToolMode.MULTIPLE_SELECT, board.controller.mode);
        board.setSelectionMode(ToolMode.INTERACTION);
        assertEquals(ToolMode.INTERACTION, board.controller.mode);
        assertEquals(2, listener.modes);
    }
}
