package com.jallevex.logiccircuitsimulatorpro;

import app.util.AppUtils;

import com.google.android.gms.internal.ads.Nu;

/**
 * After the store's purchase screen was shown: billing is asked again for the purchases, which
 * turns premium on if one was made, and the pricing screen closes.
 */
public final class PurchaseSuccessCallback implements Runnable {
    public final MainActivity.PurchaseCallbacks callbacks;

    public PurchaseSuccessCallback(MainActivity.PurchaseCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        MainActivity activity = callbacks.activity;
        // The pricing screen closes before billing is asked again.
        activity.closePricing();
        // Kind 14 with no follow-up step: when billing answers, only the premium views are
        // refreshed.
        AppUtils.startBillingConnection(activity, new Nu(activity, null, 14, false));
    }
}
