/*
 * Applies the result of a purchases query on the thread it is posted to. The task acts only when
 * its request id matches AppUtils.sessionCount and its mode's once-only flag is still clear:
 * priceChangeSupported for mode 0, extraFeatureSupported otherwise. It passes each purchase whose
 * a() is 1 and that is not acknowledged to AppUtils.consumePurchase. It then records in flags[0]
 * whether any purchase with a() of 1 was seen, and runs the callback.
 */
package app.premium;

import billing.PlayBillingClient;
import billing.BillingResponse;
import app.util.AppUtils;

import callbacks.PurchaseCallback;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseUpdateTask implements Runnable {
    public final int mode;
    public final int requestId;
    public final BillingResponse billingResponse;
    public final List purchases;
    public final PlayBillingClient ackListener;
    /**
     * Shared with the other mode's task; slot 0 is OR-ed, so a true set by either task stays true.
     */
    public final boolean[] flags;
    public final PurchaseCallback callback;

    public PurchaseUpdateTask(int requestId, BillingResponse billingResponse, List purchases, PlayBillingClient ackListener, boolean[] flags, PurchaseCallback callback, int mode) {
        this.mode = mode;
        this.requestId = requestId;
        this.billingResponse = billingResponse;
        this.purchases = purchases;
        this.ackListener = ackListener;
        this.flags = flags;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int session = AppUtils.sessionCount;
                // Stale results are dropped without running the callback, for example request 3
                // arriving after sessionCount has moved to 4. Setting the flag first makes a
                // second delivery in the same session do nothing.
                if (this.requestId == session && !AppUtils.priceChangeSupported) {
                    AppUtils.priceChangeSupported = true;
                    boolean anyPurchased = false;
                    // On a non-zero response code no purchase is examined, yet the flag is set and
                    // the callback still runs with flags[0] unchanged.
                    if (this.billingResponse.responseCode == 0) {
                        for (Purchase purchase : (List<Purchase>) this.purchases) {
                            if (purchase.a() != 1) {
                                // An a() of 2 sets productDetailsChecked and refreshes
                                // PremiumState listeners once per such purchase; other values are
                                // skipped.
                                if (purchase.a() == 2) {
                                    AppUtils.productDetailsChecked = true;
                                    PremiumState.notifyListenersRefresh();
                                }
                                continue;
                            }

                            // A missing acknowledged entry counts as acknowledged, so only an
                            // explicit false leads to consumePurchase.
                            if (!purchase.c.optBoolean("acknowledged", true)) {
                                AppUtils.consumePurchase(this.ackListener, purchase);
                            }

                            anyPurchased = true;
                        }
                    }

                    boolean[] flags = this.flags;
                    flags[0] |= anyPurchased;
                    this.callback.run();
                    return;
                }
                return;
            }
            default: {
                int session = AppUtils.sessionCount;
                if (this.requestId == session && !AppUtils.extraFeatureSupported) {
                    AppUtils.extraFeatureSupported = true;
                    boolean anyPurchased = false;
                    if (this.billingResponse.responseCode == 0) {
                        for (Purchase purchase : (List<Purchase>) this.purchases) {
                            if (purchase.a() != 1) {
                                if (purchase.a() == 2) {
                                    AppUtils.productDetailsChecked = true;
                                    PremiumState.notifyListenersRefresh();
                                }
                                continue;
                            }

                            if (!purchase.c.optBoolean("acknowledged", true)) {
                                AppUtils.consumePurchase(this.ackListener, purchase);
                            }

                            anyPurchased = true;
                        }
                    }

                    boolean[] flags = this.flags;
                    flags[0] |= anyPurchased;
                    this.callback.run();
                    return;
                }
                return;
            }
        }
    }
}
