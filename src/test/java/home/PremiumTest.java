/*
 * Opens the pricing screen from the premium header of a fresh activity and expects three products
 * in its list. Pressing purchase ends with the purchase-failed toast, and premium stays off. Back
 * closes pricing and clears pricingView. Once a purchased, acknowledged one-off product is added
 * to the billing client, a new activity turns premium on and hides the header.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.billingclient.api.Purchase;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.premium.PremiumState;
import billing.PlayBillingClient;

/**
 * Job 14: the premium header opens the pricing screen with billing's products; buying through the
 * stand-in store buys nothing, so premium stays off until billing lists a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @Test
    public void pricingAndPurchases() throws JSONException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> true);
        View header = activity.findViewById(R.id.head_premium_bar);
        assertEquals(View.VISIBLE, header.getVisibility());

        header.performClick();
        Wait.until(() -> activity.pricingView != null);
        assertEquals(3, activity.pricingView.adapter.getItemCount());
        activity.findViewById(R.id.purchase_button).performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        // markPremium returns false here and is polled as the premium check further down.
        assertFalse(PremiumState.markPremium(activity));
        activity.onBackPressed();
        assertEquals(null, activity.pricingView);

        PlayBillingClient.addPurchaseForTest(new Purchase("{\"productId\":\"lcs_4.59_oneoff\",\"type\":\"inapp\",\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t\"}"));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Premium is polled because it need not be set yet when setup returns.
        Wait.until(() -> PremiumState.markPremium(again));
        assertEquals(View.GONE, again.findViewById(R.id.head_premium_bar).getVisibility());
        // The home container must still exist once premium hides the header.
        assertNotNull(again.findViewById(R.id.fragment_container_view));
    }
}
