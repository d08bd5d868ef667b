package ic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import app.callbacks.ItemListAdapter;
import app.circuit.SubCircuitElement;
import app.circuit.component.GateNode;
import app.circuit.component.ItemEvent;
import app.paths.SegmentRecord;
import element.CircuitElement;
import hit.InnerLink;
import storage.CircuitFile;

/** Job 7: a circuit with its pins set up goes into another project as a chip; its inside can be looked at. */
@RunWith(RobolectricTestRunner.class)
public class ChipTest {
    private final Editor e = new Editor();

    /** Picks the saved project in the insert panel of the elements drawer's chip item. */
    private SubCircuitElement insert(String project) {
        e.click(R.id.element_chip);
        RecyclerView list = e.editor.settingsSheet.findViewById(R.id.recents_list);
        Editor.until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        ArrayList items = ((ItemListAdapter) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (project.equals(((CircuitFile) items.get(i)).name)) {
                list.getChildAt(i).performClick();
            }
        }
        Editor.idle();
        return (SubCircuitElement) e.editor.boardView.getSelectedElement();
    }

    /** In IC setup, adds a chip pin by tapping an element's pin on the board. */
    private void addPin(CircuitElement element, String pin) {
        e.click(R.id.add);
        CircuitElement node = (CircuitElement) (element.findInputPin(pin) != null ? element.findInputPin(pin) : element.findOutputPin(pin));
        e.tap(node.posX, node.posY);
    }

    @Test
    public void savedCircuitWithPinsComputesAsAChip() {
        e.open("Inverter");
        CircuitElement not = e.place(R.id.element_not);
        e.click(R.id.action_ic_setup);
        addPin(not, "in0");
        addPin(not, "out");
        assertEquals(2, e.editor.boardView.getNodeInfos().size());
        e.saveAndLeave();

        e.open("Main");
        SubCircuitElement chip = insert("Inverter");
        CircuitElement in = e.place(R.id.element_switch);
        CircuitElement lamp = e.place(R.id.element_light);
        BoardView board = e.editor.boardView;
        board.controller.selectElement(new SegmentRecord(board.getNextElementId(), new InnerLink(1, in.componentId, "out"), new InnerLink(0, chip.componentId, "in01"), new float[0]));
        board.controller.selectElement(new SegmentRecord(board.getNextElementId(), new InnerLink(1, chip.componentId, "out2"), new InnerLink(0, lamp.componentId, "in"), new float[0]));
        Editor.idle();
        assertTrue(((ItemEvent) lamp).enabled);
        e.click(R.id.action_interact);
        // The lamp was placed over the switch's middle; its corner is free.
        e.tap(in.left + 40, in.bottom + 40);
        assertFalse(((ItemEvent) lamp).enabled);
        e.tap(in.left + 40, in.bottom + 40);
        assertTrue(((ItemEvent) lamp).enabled);
    }

    @Test
    public void exploreShowsTheChipsInside() {
        e.open("Inside");
        e.place(R.id.element_not);
        e.saveAndLeave();
        e.open("Main");
        insert("Inside");
        e.click(R.id.remove_element);
        CircuitExploreDialog explore = e.editor.exploreDialog;
        assertEquals("Inside", explore.titleView.getText().toString());
        BoardView inside = (BoardView) explore.getChildAt(0);
        assertTrue(inside.interactionLocked);
        assertEquals(1, inside.getElementsCount());
        assertTrue(inside.getCircuit().elements.stream().anyMatch(element -> element instanceof GateNode));
        e.activity.onBackPressed();
        assertNull(e.editor.exploreDialog);
    }
}
