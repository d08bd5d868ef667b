// Stand-in for Play Billing's ConsumeParams (the billing service), as AppUtils fills it.
package billing;

public class ConsumeRequest {
    public String purchaseToken;
}
