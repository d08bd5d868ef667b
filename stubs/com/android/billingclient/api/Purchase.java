// Stand-in for Play Billing's Purchase (the billing service): one purchase, kept as its JSON (c); a() is its state, 1 purchased or 2 pending.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    public int a() {
        return c.optInt("purchaseState", 1);
    }
}
