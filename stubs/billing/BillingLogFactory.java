// Stand-in for Play Billing's log-record builder (the billing service), as AppUtils calls it.
package billing;

import B0.n_2;

public final class BillingLogFactory {
    public static n_2 failure(int reason, int operation, BillingResponse result) {
        return n_2.a(reason, operation, result);
    }

    public static Integer event(int kind) {
        return kind;
    }
}
