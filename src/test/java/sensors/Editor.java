package sensors;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.circuit.component.ItemEvent;
import app.paths.SegmentRecord;
import app.ui.EditorFragment;
import app.ui.MainFragment;
import element.CircuitElement;
import hit.InnerLink;
import home.Wait;

/** Opens a new project in the editor from MainActivity, places elements from the elements drawer and wires their pins. */
final class Editor {
    private Editor() {
    }

    static ActivityController<MainActivity> start() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                .putBoolean("eula_accepted", true).putBoolean("eula_accepted2", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static EditorFragment open(MainActivity activity, String project) {
        ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)).openProject(project, false);
        idle();
        return (EditorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /** Presses the element's button in the elements drawer; the new element comes selected. */
    static CircuitElement place(EditorFragment editor, int controlId) {
        editor.elementsPanel.findViewById(controlId).performClick();
        idle();
        return editor.boardView.getSelectedElement();
    }

    /** Places a lamp and wires the source's output pin to it. */
    static ItemEvent lamp(EditorFragment editor, CircuitElement source, String out) {
        ItemEvent lamp = (ItemEvent) place(editor, R.id.element_light);
        wire(editor, source, out, lamp, "in");
        return lamp;
    }

    static void wire(EditorFragment editor, CircuitElement from, String out, CircuitElement to, String in) {
        BoardView board = editor.boardView;
        board.controller.selectElement(new SegmentRecord(board.getNextElementId(), new InnerLink(1, from.componentId, out), new InnerLink(0, to.componentId, in), new float[0]));
        idle();
    }

    /** Taps the element to select it, then presses Delete. */
    static void delete(EditorFragment editor, CircuitElement element) {
        editor.boardView.controller.handleTouch((int) element.posX, (int) element.posY, false);
        editor.getView().findViewById(R.id.action_delete).performClick();
        idle();
    }


    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
