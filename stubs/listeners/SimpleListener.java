// Stand-in for Play Billing's purchases-updated listener (the billing service), as AppUtils gives it to the client: keeps the last update.
package listeners;

import java.util.List;

import B0.d;

public class SimpleListener {
    public final int kind;
    public d lastResult;
    public List lastPurchases;

    public SimpleListener(int kind) {
        this.kind = kind;
    }

    public void onPurchasesUpdated(d result, List purchases) {
        lastResult = result;
        lastPurchases = purchases;
    }
}
