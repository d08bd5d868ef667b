package billing;

import app.util.AppUtils;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

import connection.BillingConnection;

/**
 * The pricing screen's access to billing: the current connection, connecting with a step to run
 * once billing has answered, and the kind of a product.
 */
public final class BillingHelper {
    public static BillingConnection billingConnection;

    private BillingHelper() {
    }

    public static void connect(MainActivity activity, Runnable onReady) {
        AppUtils.startBillingConnection(activity, onReady);
        // Wraps AppUtils.billingClient as it stands once the start call has returned.
        billingConnection = new BillingConnection(AppUtils.billingClient);
    }

    /** 0 monthly, 1 six months, 2 one-off. */
    public static int getSkuType(String sku) {
        return AppUtils.getSkuIndex(sku);
    }
}
