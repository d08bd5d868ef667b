package sensors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.circuit.component.ItemEvent;
import app.circuit.BoardComponentList;
import app.circuit.component.ChipComponent;
import app.circuit.component.WireNode;
import app.circuit.node.Pin;
import app.ui.EditorFragment;
import app.ui.MainFragment;
import element.CircuitElement;
import hit.InnerLink;
import editor.EditorTest;
import home.Wait;

/** Opens a new project in the editor from MainActivity, places elements from the elements drawer and wires their pins. */
final class Editor {
    private Editor() {
    }

    static ActivityController<MainActivity> start() {
        // commit() writes the flags synchronously, so they are stored before setup() starts the
        // activity that reads this preferences file.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                .putBoolean("eula_accepted", true).putBoolean("eula_accepted2", true).commit();
        // setup() takes the activity through create, start, resume and visible, so the main
        // fragment is already attached when open() looks it up.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static EditorFragment open(MainActivity activity, String project) {
        ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)).openProject(project, false);
        // Runs the queued fragment transaction. Without this, the container still holds the
        // MainFragment and the cast below fails.
        idle();
        return (EditorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    /**
     * Presses the element's button in the elements drawer; the new element comes selected where
     * the last one landed, and is dragged to a place of its own (four to a row, 1500 units apart),
     * so that its pins take taps.
     */
    static CircuitElement place(EditorFragment editor, int controlId) {
        editor.elementsPanel.findViewById(controlId).performClick();
        idle();
        CircuitElement element = editor.boardView.getSelectedElement();
        // This is the new element's index. The first element (0) stays where it was dropped. For
        // example, count 7 gives placed 6, which drags to x 3000, y 1500.
        int placed = editor.boardView.getElementsCount() - 1;
        if (placed > 0) {
            EditorTest.drag(editor.boardView, element, placed % 4 * 1500, placed / 4 * 1500);
        }
        return element;
    }

    /** Places a lamp and wires the source's output pin to it. */
    static ItemEvent lamp(EditorFragment editor, CircuitElement source, String out) {
        ItemEvent lamp = (ItemEvent) place(editor, R.id.element_light);
        wire(editor, source, out, lamp, "in");
        return lamp;
    }

    /** With the wire tool, taps the output pin and then the input pin. */
    static void wire(EditorFragment editor, CircuitElement from, String out, CircuitElement to, String in) {
        EditorTest.wire(editor, from, out, to, in);
    }

    /** With the wire tool, a tap at the centre of each of the element's pins starts the wire there (Select drops it again). */
    static void eachPinStartsAWire(EditorFragment editor, CircuitElement element) {
        for (Object pin : ((ChipComponent) element).getPins()) {
            // The wire tool is picked again on each pass because Select at the end of the previous
            // pass dropped it.
            EditorTest.click(editor, R.id.action_connect);
            WireNode node = ((Pin) pin).getNode();
            EditorTest.tap(editor.boardView, node.posX, node.posY);
            // After the tap, the first selected item is the new wire's start link. Its pin name
            // must match the tapped pin's id.
            InnerLink start = (InnerLink) ((BoardComponentList) editor.boardView.controller.selection).get(0);
            assertEquals(((Pin) pin).getId(), start.pinName);
            EditorTest.click(editor, R.id.action_select);
        }
    }

    /** Taps the element to select it, then presses Delete. */
    static void delete(EditorFragment editor, CircuitElement element) {
        editor.boardView.controller.handleTouch((int) element.posX, (int) element.posY, false);
        editor.getView().findViewById(R.id.action_delete).performClick();
        idle();
    }


    static void idle() {
        // Runs everything posted to the paused main looper, so UI and circuit updates are done
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
