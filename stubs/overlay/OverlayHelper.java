// Stand-in for Play Billing's consume-response listener (the billing service), as AppUtils passes it: keeps the last answer.
package overlay;

import B0.d;

public class OverlayHelper {
    public final int kind;
    public d lastResult;
    public String lastToken;

    public OverlayHelper(int kind) {
        this.kind = kind;
    }

    public void onConsumed(d result, String token) {
        lastResult = result;
        lastToken = token;
    }
}
