/*
 * Runs as a posted step: asks the shared billing client to open the purchase screen for one
 * product and reports how the launch went to exactly one of the two callbacks.
 */
package billing;

import app.util.AppUtils;

import com.android.billingclient.api.SkuDetails;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.PurchaseFailureCallback;
import com.jallevex.logiccircuitsimulatorpro.PurchaseSuccessCallback;

/**
 * Buys one product through the store's purchase screen. Whether anything was bought is only ever
 * learned from the purchases billing lists afterwards.
 */
public final class PurchaseFlow implements Runnable {
    public final MainActivity activity;
    public final SkuDetails sku;
    public final PurchaseFailureCallback onFailure;
    public final PurchaseSuccessCallback onLaunched;

    public PurchaseFlow(MainActivity activity, SkuDetails sku, PurchaseFailureCallback onFailure, PurchaseSuccessCallback onLaunched) {
        this.activity = activity;
        this.sku = sku;
        this.onFailure = onFailure;
        this.onLaunched = onLaunched;
    }

    @Override
    public void run() {
        PlayBillingClient client = AppUtils.billingClient;
        // With no client connected, the result is the SERVICE_DISCONNECTED constant, so a missing
        // connection still reaches the failure callback.
        BillingResponse result = client == null ? BillingErrors.SERVICE_DISCONNECTED : client.launchBillingFlow(activity, sku);
        // Code 0 only means the purchase screen opened; any other code goes, with the activity, to
        // onFailure.
        if (result.responseCode == 0) {
            onLaunched.run();
        } else {
            onFailure.onFailure(activity, result.responseCode);
        }
    }
}
