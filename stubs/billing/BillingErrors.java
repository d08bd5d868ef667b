// Stand-in for Play Billing's result constants (the billing service), as AppUtils uses them.
package billing;

public final class BillingErrors {
    public static final BillingResponse OK = new BillingResponse(0, "");
    public static final BillingResponse CLIENT_CONNECTING = new BillingResponse(-1, "Client is already connecting.");
    public static final BillingResponse SERVICE_DISCONNECTED = new BillingResponse(-1, "Service connection is disconnected.");
    public static final BillingResponse BILLING_UNAVAILABLE = new BillingResponse(3, "Billing service unavailable on device.");
    public static final BillingResponse INVALID_PURCHASE_TOKEN = new BillingResponse(5, "Invalid purchase token.");
    public static final BillingResponse FEATURE_NOT_SUPPORTED = new BillingResponse(-2, "Feature not supported.");
}
