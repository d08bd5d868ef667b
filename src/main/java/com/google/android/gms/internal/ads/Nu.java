package com.google.android.gms.internal.ads;

import billing.BillingErrors;
import billing.BillingLogFactory;
import billing.PlayBillingClient;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

/**
 * App code that the shrinker put into a class named like a Play services internal; kind picks the
 * role. 11: a billing consume that timed out is logged as a failure. 13 and 15: the delayed step of
 * EditorFragment and MainFragment, which runs the action stored in p. 14: a billing session of
 * MainActivity has answered; the premium views are refreshed and the step in q (if any) runs.
 */
public final class Nu implements Runnable {
    public final int kind;
    public Object p;
    public Object q;

    /**
     * p stays null, so kinds 13 and 15 do nothing when run until p is set.
     */
    public Nu(Object owner, int kind) {
        this.kind = kind;
        this.q = owner;
    }

    public Nu(Object p, Object q, int kind, boolean unused) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    public Nu(int kind, Object p, Object q) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                ((PlayBillingClient) p).logFailure(BillingLogFactory.failure(24, 4, BillingErrors.SERVICE_DISCONNECTED));
                return;
            case 14: {
                MainActivity activity = (MainActivity) p;
                activity.onPremiumStatusChanged();
                // q may be null; PurchaseSuccessCallback passes null, and then only the premium
                // views are refreshed.
                if (q != null) {
                    ((Runnable) q).run();
                }
                return;
            }
            default:
                // Handles 13, 15 and every other kind; a null p does nothing.
                if (p != null) {
                    ((Runnable) p).run();
                }
        }
    }
}
