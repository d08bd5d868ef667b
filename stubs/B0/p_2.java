// Stand-in for Play Billing's result constants (B0.p_2), as BackgroundTask and ActionRunnable use them.
package B0;

public class p_2 {
    public static final d g = new d(-2, "Client does not support extra params.");
    public static final d j = new d(0, "");
    public static final d k = new d(-1, "Service connection is disconnected.");
    public static final d l = new d(-3, "Timeout communicating with service.");
    public static final d m = new d(-2, "Client does not support subscriptions.");
    public static final d n = new d(-2, "Client does not support multi-item purchases.");
    public static final d o = new d(-2, "Client does not support offer id token.");
    public static final d p = new d(-2, "Client does not support ProductDetails.");
    public static final d r = new d(-1, "Billing service is not connected.");

    public static d a(String message, int code) {
        return new d(code, message);
    }
}
