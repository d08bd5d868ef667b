package com.jallevex.logiccircuitsimulatorpro;

import android.widget.Toast;

/**
 * The store's purchase screen could not be used; the user is told and nothing changes.
 */
public final class PurchaseFailureCallback {
    public void onFailure(MainActivity activity, int responseCode) {
        // responseCode is not used; every failure shows the same message.
        Toast.makeText(activity, R.string.purchase_failed, Toast.LENGTH_LONG).show();
    }
}
