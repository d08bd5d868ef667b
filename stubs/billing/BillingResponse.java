// Stand-in for Play Billing's BillingResult (the billing service), as AppUtils and the purchase tasks read it.
package billing;

import B0.d;

public class BillingResponse extends d {
    public final int responseCode;
    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
