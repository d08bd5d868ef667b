// Stand-in for Play Billing's PurchasesResponseListener (the billing service), as PlayBillingClient answers a purchases query.
package billing;

import java.util.List;

public interface PurchasesQueryListener {
    void onPurchasesResult(BillingResponse response, List purchases);
}
