package ic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.android.billingclient.api.Purchase;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.ProgrammableArrayView;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import app.circuit.component.ClockSource;
import app.circuit.component.InputBusElement;
import app.circuit.component.LookupGate;
import app.circuit.component.TextLabelComponent;
import app.paths.SegmentRecord;
import app.premium.PremiumState;
import billing.PlayBillingClient;
import element.CircuitElement;
import hit.InnerLink;
import home.Wait;

/**
 * Job 6: the colour, clock, timer, text and PLA editors open from the settings button for the
 * selected element, rename from its own button; each change shows in what the board draws,
 * undoes, redoes and survives save and reopen.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyEditorsTest {
    /** Each change made: the element's id, what the board shows of it, and the changed value. */
    private final List<Object[]> changes = new ArrayList<>();
    private Editor e;

    /** Opens the element's editor from a toolbar button, makes the change, then undoes and redoes it. */
    private void edit(CircuitElement element, int opener, Function<CircuitElement, Object> view, Object after, Runnable change) {
        // Read before the editor opens, so the undo can be checked against it.
        Object before = view.apply(element);
        e.click(opener);
        change.run();
        Editor.idle();
        assertEquals(after, view.apply(element));
        e.click(R.id.action_undo);
        assertEquals(before, view.apply(element));
        // The redo must restore exactly the changed value.
        e.click(R.id.toolbar_redo);
        assertEquals(after, view.apply(element));
        // Recorded for the check after saving and reopening.
        changes.add(new Object[] {element.componentId, view, after});
    }

    /** The view, once the user can see it. */
    private View shown(int id) {
        View view = e.activity.findViewById(id);
        assertTrue(view.isShown());
        return view;
    }

    /** Taps the cells (row, column pairs) of a PLA plane. */
    private void tapCells(int plane, int... cells) {
        ProgrammableArrayView table = (ProgrammableArrayView) shown(plane);
        // The side of one cell in pixels.
        float cell = table.cellSize * table.cellScale;
        for (int i = 0; i < cells.length; i += 2) {
            // A header row and column come first, so a cell's centre lies 1.5 cells in: with 40 px
            // cells, row 0 and column 2 are tapped at (140, 60).
            Editor.touch(table, (cells[i + 1] + 1.5f) * cell, (cells[i] + 1.5f) * cell);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void editorsChangeUndoAndSurviveReopen() throws Exception {
        // The PLA is a pro element: a purchase recorded by billing unlocks it.
        PlayBillingClient.addPurchaseForTest(new Purchase("{\"productId\":\"lcs_4.59_oneoff\",\"type\":\"inapp\",\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t\"}"));
        e = new Editor();
        // Polls until markPremium returns true for the recorded purchase.
        Wait.until(() -> PremiumState.markPremium(e.activity));
        e.open("Props");

        // The chosen blue must read back as R.color.azul.
        edit(e.place(R.id.element_7seg), R.id.action_settings, el -> ((InputBusElement) el).index, e.activity.getColor(R.color.azul), () -> {
            e.click(R.id.blue);
            e.click(R.id.colors_ok);
        });
        // Two steps of the speed picker reach 2.0HZ.
        edit(e.place(R.id.element_clock_1), R.id.action_settings, el -> ((ClockSource) el).label3, "2.0HZ", () -> {
            e.click(R.id.picker_next);
            e.click(R.id.picker_next);
            e.click(R.id.speed_ok);
        });
        // 2500 ms must appear in the label as "2.5 s".
        edit(e.place(R.id.element_timer), R.id.action_settings, el -> el.label, "2.5 s Timer 3", () -> {
            ((EditText) e.activity.findViewById(R.id.timer_seconds)).setText("2500");
            e.click(R.id.timer_ok);
        });
        edit(e.place(R.id.element_text), R.id.action_settings, el -> ((TextLabelComponent) el).text + " " + ((TextLabelComponent) el).textSize + " " + ((TextLabelComponent) el).bold, "Hello 200 true", () -> {
            e.click(R.id.textsetup_inside);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.at)).setText("Hello");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Editor.idle();
            ((Switch) e.activity.findViewById(R.id.textsetup_mode)).setChecked(true);
            View slider = e.activity.findViewById(R.id.textsetup_slider);
            // A touch at three quarters of the slider's width must set the size to 200.
            Editor.touch(slider, slider.getWidth() * 0.75f, 5);
            e.click(R.id.textsetup_confirm);
        });
        // Rows of the AND plane: A·B, A·B', A'·B (columns A, A', B, B'); the OR plane: O0 = row 0, O1 = rows 1 or 2.
        LookupGate pla = (LookupGate) e.place(R.id.element_pla);
        // Checks row 2 (A'·B) in column 1 (A') of the AND plane and its mark under O1 in the OR
        // plane.
        edit(pla, R.id.action_settings, el -> ((LookupGate) el).tableA[2][1] && ((LookupGate) el).tableB[2][1], true, () -> {
            // Row and column pairs: row 0 gets A and B, row 1 A and B', row 2 A' and B.
            tapCells(R.id.pla_first_array, 0, 0, 0, 2, 1, 0, 1, 3, 2, 1, 2, 2);
            shown(R.id.pla_tab_symbols).performClick();
            Editor.idle();
            // O0 takes row 0, O1 takes rows 1 and 2.
            tapCells(R.id.pla_second_array, 0, 0, 1, 1, 2, 1);
            shown(R.id.pla_ok_button).performClick();
        });
        edit(pla, R.id.action_rename, el -> el.name, "Lookup", () -> {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.name)).setText("Lookup");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        // Switches into A and B, flipped in interact mode: O0 and O1 give A·B and A⊕B.
        CircuitElement a = e.place(R.id.element_switch);
        CircuitElement b = e.place(R.id.element_switch);
        BoardView board = e.editor.boardView;
        // The wires are added as records selected through the controller, not drawn by taps.
        board.controller.selectElement(new SegmentRecord(board.getNextElementId(), new InnerLink(1, a.componentId, "out"), new InnerLink(0, pla.componentId, "A"), new float[0]));
        board.controller.selectElement(new SegmentRecord(board.getNextElementId(), new InnerLink(1, b.componentId, "out"), new InnerLink(0, pla.componentId, "B"), new float[0]));
        e.click(R.id.action_interact);
        // Switch b lies over a's lower right: a is tapped at its upper left corner, b at its lower right.
        float[][] taps = {{a.left + 40, a.bottom + 40}, {b.right - 40, b.posY + 150}, {a.left + 40, a.bottom + 40}};
        StringBuilder outputs = new StringBuilder();
        // The loop runs once more than there are taps, so the outputs after the last tap are read
        // too: four readings.
        for (int i = 0; i <= taps.length; i++) {
            outputs.append(Boolean.TRUE.equals(pla.findOutputPin("O0").getState()) ? 1 : 0).append(Boolean.TRUE.equals(pla.findOutputPin("O1").getState()) ? 1 : 0).append(' ');
            if (i < taps.length) {
                e.tap(taps[i][0], taps[i][1]);
            }
        }
        // A, B in turn: 00 gives 00, 10 gives 01, 11 gives 10, 01 gives 01.
        assertEquals("00 01 10 01 ", outputs.toString());

        e.saveAndLeave();
        e.open("Props");
        for (Object[] change : changes) {
            // After reopening, each changed element is found again by its id and must show its
            // changed value.
            assertEquals(change[2], ((Function<CircuitElement, Object>) change[1]).apply(e.editor.boardView.getCircuit().getElementById((Long) change[0])));
        }
    }
}
