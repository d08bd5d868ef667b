/*
 * Applies the result of a SKU details query; mode 0 is guarded by inAppMessagingSupported and
 * other modes by subscriptionsChecked. Like PurchaseUpdateTask, it acts only once per session and
 * only when its request id equals AppUtils.sessionCount. A successful list is stored in
 * AppUtils.sessionMap, and its currency code is passed to PremiumState.unlockHardPremium before
 * the callback runs.
 */
package app.premium;

import com.android.billingclient.api.SkuDetails;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.google.android.gms.internal.play_billing.B_2;

import billing.BillingResponse;
import app.util.AppUtils;

import callbacks.PurchaseCallback;

import java.util.List;

public final class SkuDetailsTask implements Runnable {
    public final int mode;
    public final int requestId;
    public final BillingResponse billingResponse;
    public final MainActivity activity;
    public final List skuList;
    public final PurchaseCallback callback;

    public SkuDetailsTask(int requestId, BillingResponse billingResponse, MainActivity activity, List skuList, PurchaseCallback callback, int mode) {
        this.mode = mode;
        this.requestId = requestId;
        this.billingResponse = billingResponse;
        this.activity = activity;
        this.skuList = skuList;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int session = AppUtils.sessionCount;
                if (this.requestId == session && !AppUtils.inAppMessagingSupported) {
                    AppUtils.inAppMessagingSupported = true;
                    int responseCode = this.billingResponse.responseCode;
                    // On a failed response, B_2.B is called with the activity and purchasesChecked
                    // is set; the callback does not run.
                    if (responseCode != 0) {
                        B_2.B(this.activity);
                        AppUtils.purchasesChecked = true;
                        return;
                    }

                    // A null list also sets purchasesChecked and returns without running the
                    // callback.
                    if (this.skuList == null) {
                        AppUtils.purchasesChecked = true;
                        return;
                    }

                    String currencyCode = null;
                    // Entries are keyed by details.a(), so a repeated key replaces the earlier
                    // entry. The currency code kept is the last entry's, for example the second of
                    // two. An empty list leaves it null for unlockHardPremium.
                    for (SkuDetails details : (List<SkuDetails>) this.skuList) {
                        AppUtils.sessionMap.put(details.a(), details);
                        currencyCode = details.b.optString("price_currency_code");
                    }

                    PremiumState.unlockHardPremium(this.activity, currencyCode);
                    this.callback.run();
                    return;
                }
                return;
            }
            default: {
                int session = AppUtils.sessionCount;
                // Same steps as mode 0, with subscriptionsChecked as the once-only flag.
                if (this.requestId == session && !AppUtils.subscriptionsChecked) {
                    AppUtils.subscriptionsChecked = true;
                    int responseCode = this.billingResponse.responseCode;
                    if (responseCode != 0) {
                        B_2.B(this.activity);
                        AppUtils.purchasesChecked = true;
                        return;
                    }

                    if (this.skuList == null) {
                        AppUtils.purchasesChecked = true;
                        return;
                    }

                    String currencyCode = null;
                    for (SkuDetails details : (List<SkuDetails>) this.skuList) {
                        AppUtils.sessionMap.put(details.a(), details);
                        currencyCode = details.b.optString("price_currency_code");
                    }

                    PremiumState.unlockHardPremium(this.activity, currencyCode);
                    this.callback.run();
                    return;
                }
                return;
            }
        }
    }
}
