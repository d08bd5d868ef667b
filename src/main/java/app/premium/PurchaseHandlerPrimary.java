/*
 * Forwards billing query results to mode 0 tasks: purchases go to PurchaseUpdateTask and SKU
 * details to SkuDetailsTask. Each task is built from fields of the shared Tw holder and posted to
 * its Handler.
 */
package app.premium;

import android.os.Handler;

import billing.PlayBillingClient;
import billing.BillingResponse;
import billing.PurchasesQueryListener;
import billing.SkuDetailsQueryListener;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.google.android.gms.internal.ads.Tw;

import callbacks.PurchaseCallback;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseHandlerPrimary implements PurchasesQueryListener, SkuDetailsQueryListener {
    public final Tw holder;

    public PurchaseHandlerPrimary(Tw holder) {
        this.holder = holder;
    }

    @Override
    public void onPurchasesResult(BillingResponse response, List purchases) {
        // holder.d is cast to a Handler, so both results are processed on that Handler's thread
        // rather than inside the billing callback.
        Tw holder = this.holder;
        ((Handler)holder.d).post(new PurchaseUpdateTask(holder.a, response, purchases, (PlayBillingClient) holder.c, (boolean[]) holder.e_3, (PurchaseCallback) holder.f, 0));
    }

    @Override
    public void onSkuDetailsResult(BillingResponse response, ArrayList skuDetails) {
        Tw holder = this.holder;
        ((Handler)holder.d).post(new SkuDetailsTask(holder.a, response, (MainActivity) holder.b, skuDetails, (PurchaseCallback) holder.f, 0));
    }
}
