/*
 * Drives the editor as a free user and then as a paying one, checking after each attempt whether
 * the pricing view opened and how many elements the board holds. A pro-only element, a paste past
 * the limit and a placement past the limit each open the pricing view while the count stays put.
 * closePricing is called before the next attempt, so a later null or non-null pricingView reflects
 * only that attempt. After a purchase is registered with the billing client, a fresh project takes
 * more than twenty elements and the pro element.
 */
package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.premium.PremiumState;
import app.ui.EditorFragment;
import billing.PlayBillingClient;
import com.android.billingclient.api.Purchase;
import home.Wait;
import app.ui.MainFragment;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.Control;

/** A free user gets the upgrade offer instead of a pro-only element or one past the limit (20, or 30 in a sample), placed or pasted;
 * a purchase lifts the limit. */
@RunWith(RobolectricTestRunner.class)
public class ElementLimitTest {
    @Test
    public void pastTheFreeLimitTheUpgradeOfferOpens() throws Exception {
        EditorFragment editor = EditorTest.newProject();
        MainActivity activity = (MainActivity) editor.getActivity();
        Control microphone = editor.getView().findViewById(R.id.element_microphone);
        // The microphone control is flagged pro-only, so placing it as a free user must add
        // nothing to the board.
        assertTrue(microphone.proEnabled);
        EditorTest.place(editor, R.id.element_microphone);
        assertNotNull(activity.pricingView);
        assertEquals(0, editor.boardView.getElementsCount());
        activity.closePricing();

        for (int i = 0; i < 20; i++) {
            EditorTest.place(editor, R.id.element_switch);
        }
        assertEquals(20, editor.boardView.getElementsCount());
        assertNull(activity.pricingView);
        // With twenty on the board, copy and paste would go past the limit, so the paste is
        // refused as a whole and the count remains 20.
        EditorTest.click(editor, R.id.action_copy);
        EditorTest.click(editor, R.id.action_paste);
        assertNotNull(activity.pricingView);
        assertEquals(20, editor.boardView.getElementsCount());
        activity.closePricing();
        EditorTest.place(editor, R.id.element_switch);
        assertNotNull(activity.pricingView);
        assertEquals(20, editor.boardView.getElementsCount());

        MainActivity again = EditorTest.home();
        ((MainFragment) again.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)).openProject(again.getString(R.string.flip_flop_example), false);
        EditorFragment sample = EditorTest.editor(again);
        // In the sample, thirty placements leave no offer and the count at 30, while the
        // thirty-first opens the offer instead of being placed.
        for (int i = 0; i < 30; i++) {
            EditorTest.place(sample, R.id.element_switch);
        }
        assertNull(again.pricingView);
        EditorTest.place(sample, R.id.element_switch);
        assertNotNull(again.pricingView);
        assertEquals(30, sample.boardView.getElementsCount());

        // Registers a purchased, acknowledged one-off product with the billing client before the
        // next home activity starts, and Wait.until then polls until PremiumState reports premium.
        PlayBillingClient.addPurchaseForTest(new Purchase("{\"productId\":\"lcs_4.59_oneoff\",\"type\":\"inapp\",\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t\"}"));
        MainActivity paid = EditorTest.home();
        Wait.until(() -> PremiumState.markPremium(paid));
        paid.findViewById(R.id.fab_new_project).performClick();
        EditorFragment unlimited = EditorTest.editor(paid);
        // Twenty-one switches plus the microphone give 22 elements, more than a free project's
        // limit even before the pro element.
        for (int i = 0; i < 21; i++) {
            EditorTest.place(unlimited, R.id.element_switch);
        }
        EditorTest.place(unlimited, R.id.element_microphone);
        assertNull(paid.pricingView);
        assertEquals(22, unlimited.boardView.getElementsCount());
    }
}
