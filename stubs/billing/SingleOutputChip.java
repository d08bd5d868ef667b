// Stand-in for Play Billing's consume call (the billing service), as AppUtils runs it: drops the purchase with that token and tells the listener.
package billing;

import overlay.OverlayHelper;

import java.util.concurrent.Callable;

public class SingleOutputChip implements Callable<Object> {
    private final PlayBillingClient client;
    private final ConsumeRequest request;
    private final OverlayHelper listener;

    public SingleOutputChip(PlayBillingClient client, ConsumeRequest request, OverlayHelper listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public Object call() {
        boolean owned = PlayBillingClient.consume(request.purchaseToken);
        listener.onConsumed(owned ? BillingErrors.OK : new BillingResponse(8, "Item not owned."), request.purchaseToken);
        return null;
    }
}
