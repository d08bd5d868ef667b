package connection;

import billing.PlayBillingClient;

/**
 * A billing client the pricing screen connected; purchases are launched through it while it is
 * ready.
 */
public final class BillingConnection {
    public final PlayBillingClient client;

    public BillingConnection(PlayBillingClient client) {
        this.client = client;
    }

    public boolean isReady() {
        // A null client counts as not ready, so callers need no separate null check.
        return client != null && client.isReady();
    }
}
