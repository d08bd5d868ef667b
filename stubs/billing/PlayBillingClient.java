// Stand-in for Play Billing's BillingClient (the billing service): always connected; lists the app's products; nothing is purchased unless a test adds a purchase.
package billing;

import android.content.Context;
import android.os.Handler;

import B0.b_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import listeners.SimpleListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class PlayBillingClient extends b_2 {
    private static final String[] PRODUCTS = {"lcs_1.59_monthly", "lcs_2.99_monthly", "lcs_2.99_new_sixmonths2", "lcs_4.59_oneoff", "lcs_10.99_oneoff_new"};
    private static final List<Purchase> purchases = new ArrayList<>();
    /**
     * This stub starts in state 2, connected, so no startConnection call is needed; a real
     * BillingClient starts disconnected (0) until its service connects.
     */
    public int state = 2;
    public BillingServiceConnection serviceConnection;
    public final Context context;
    public final String libraryVersion;
    public ResultHolder receivers;
    public Object service;
    public ExecutorService executorService;
    public boolean consumeSupported = true;

    public PlayBillingClient(SimpleListener listener, Context context, androidx.activity.result.c config) {
        this.d = new Updates(listener);
        this.e = context;
        this.context = context;
        this.libraryVersion = b;
        this.c = (Handler) config.b;
        this.t = config;
        this.executorService = executor;
    }

    public boolean isReady() {
        return state == 2 && a();
    }

    public void logFailure(Object record) {
        h(record);
    }

    public void logEvent(Object record) {
        h(record);
    }

    public Future executeAsync(Callable task, long timeoutMs, Runnable onTimeout, Handler handler) {
        return executorService == null ? null : g(task, timeoutMs, onTimeout, handler);
    }

    public Handler getHandler() {
        return c;
    }

    public BillingResponse connectionStateResult() {
        return state == 0 || state == 3 ? BillingErrors.SERVICE_DISCONNECTED : BillingErrors.OK;
    }

    /**
     * This stub answers at once, with no store request, from the fixed product list, taking each
     * price from the id's second part; "lcs_2.99_monthly" gives "$2.99", 2990000 micros and type
     * "subs".
     */
    public void querySkuDetails(String type, SkuDetailsQueryListener listener) {
        ArrayList<SkuDetails> found = new ArrayList<>();
        try {
            for (String id : PRODUCTS) {
                String price = id.split("_")[1];
                String kind = id.contains("oneoff") ? "inapp" : "subs";
                if (kind.equals(type)) {
                    JSONObject json = new JSONObject().put("productId", id).put("type", kind).put("title", id)
                            .put("price", "$" + price).put("price_currency_code", "USD")
                            .put("price_amount_micros", Math.round(Double.parseDouble(price) * 1000000));
                    found.add(new SkuDetails(json.toString()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onSkuDetailsResult(BillingErrors.OK, found);
    }

    /** The store's purchase screen: there is none here, so billing answers that it is unavailable and nothing is bought. */
    public BillingResponse launchBillingFlow(android.app.Activity activity, SkuDetails sku) {
        return BillingErrors.BILLING_UNAVAILABLE;
    }

    /**
     * This stub answers from the static in-memory list that addPurchaseForTest fills, not from the
     * store, so it is empty unless a test adds a purchase.
     */
    public void queryPurchases(String type, PurchasesQueryListener listener) {
        ArrayList<Purchase> found = new ArrayList<>();
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.c.optString("type").equals(type)) {
                    found.add(purchase);
                }
            }
        }
        listener.onPurchasesResult(BillingErrors.OK, found);
    }

    public static void addPurchaseForTest(Purchase purchase) {
        synchronized (purchases) {
            purchases.add(purchase);
        }
    }

    static boolean consume(String token) {
        synchronized (purchases) {
            return purchases.removeIf(purchase -> purchase.c.optString("purchaseToken").equals(token));
        }
    }
}
