// Stand-in for Play Billing's SkuDetailsResponseListener (the billing service), as PlayBillingClient answers a products query.
package billing;

import java.util.ArrayList;

public interface SkuDetailsQueryListener {
    void onSkuDetailsResult(BillingResponse response, ArrayList skuDetails);
}
