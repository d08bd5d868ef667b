package ic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;



import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import app.ui.EditorFragment;
import app.ui.MainFragment;
import element.CircuitElement;
import home.FirstLaunch;
import home.Wait;

/** The editor as a user drives it: projects opened from the home screen, buttons, board taps. */
final class Editor {
    /**
     * An activity already past the first launch.
     */
    final MainActivity activity = FirstLaunch.started();
    EditorFragment editor;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    EditorFragment open(String name) {
        // Pending work on the main looper runs before the home fragment is read.
        idle();
        ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)).openProject(name, false);
        // Runs the transaction that replaces the home screen with the editor before the fragment
        // is read.
        idle();
        editor = (EditorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        return editor;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Places an element from the elements drawer; it comes selected. */
    CircuitElement place(int id) {
        click(id);
        return editor.boardView.getSelectedElement();
    }

    /** A finger tap at a point of the editor's board. */
    void tap(float x, float y) {
        tap(editor.boardView, x, y);
    }

    static void tap(BoardView board, float x, float y) {
        // Board units to view pixels: x · scale · baseUnit, minus the scroll; with scale 2,
        // baseUnit 20 and scrollX 100, x = 10 lands at 300.
        touch(board, x * board.scale * board.baseUnit - board.getScrollX(), y * board.scale * board.baseUnit - board.getScrollY());
    }

    /** A finger down and up at a point of a view. */
    static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up at the same point 50 ms after down, so the gesture stays a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Saves from the toolbar and goes back home. */
    void saveAndLeave() {
        click(R.id.toolbar_export);
        String saved = activity.getString(R.string.circuit_saved);
        // While a panel shows its title, the status waits in pendingStatus.
        Wait.until(() -> saved.contentEquals(editor.statusText.getText()) || saved.equals(editor.pendingStatus));
        // Back first closes the rate-us panel and the bottom sheet if open; saved, the editor then
        // leaves without asking.
        for (int i = 0; i < 3 && !(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof MainFragment); i++) {
            activity.onBackPressed();
            idle();
        }
        // Three back presses were not enough to leave the editor.
        if (!(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof MainFragment)) {
            throw new AssertionError("still in the editor");
        }
    }
}
