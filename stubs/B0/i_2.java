// Stand-in for Play Billing's buy-intent call (B0.i_2), as BackgroundTask runs it on the client's worker.
package B0;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class i_2 implements Callable<Bundle> {
    private final b_2 client;
    private final String sku;
    private final String type;

    public i_2(b_2 client, int apiVersion, String sku, String type, c params, Bundle extras) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(sku, type);
    }
}
