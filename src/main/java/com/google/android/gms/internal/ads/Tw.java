package com.google.android.gms.internal.ads;

import android.os.Handler;

import app.premium.PurchaseHandlerPrimary;
import app.premium.PurchaseHandlerSecondary;
import app.util.AppUtils;

import billing.BillingResponse;
import billing.PlayBillingClient;

/**
 * App code that the shrinker put into a class named like a Play services internal: the billing
 * session's setup listener. a is the session number, b MainActivity, c the client, d the handler
 * the answers are posted to, e_3 the "something purchased" flag and f the step run after each
 * answer. Once billing is set up, the one-off products (handler 0) and the subscriptions
 * (handler 1) are asked for their purchases and details.
 */
public final class Tw {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e_3;
    public final Object f;

    /**
     * The flag is an array, so the handlers can set it through the shared reference.
     */
    public Tw(int session, Object activity, Object client, Handler handler, boolean[] purchased, Object callback) {
        this.a = session;
        this.b = activity;
        this.c = client;
        this.d = handler;
        this.e_3 = purchased;
        this.f = callback;
    }

    /** Billing setup finished with this result. */
    public void n(BillingResponse result) {
        // Any non-zero code marks purchases as checked without reading any, and no queries are
        // made.
        if (result.responseCode != 0) {
            AppUtils.purchasesChecked = true;
            return;
        }
        PlayBillingClient client = (PlayBillingClient) c;
        // One handler per product type serves both the purchase query and the details query.
        PurchaseHandlerPrimary oneOff = new PurchaseHandlerPrimary(this);
        PurchaseHandlerSecondary subscriptions = new PurchaseHandlerSecondary(this);
        client.queryPurchases("inapp", oneOff);
        client.queryPurchases("subs", subscriptions);
        client.querySkuDetails("inapp", oneOff);
        client.querySkuDetails("subs", subscriptions);
    }
}
