// Stand-in for Play Billing's BillingResult (B0.d), as the inlined billing code reads it: a response code (b) and a debug message (c).
package B0;

public class d {
    public final int b;
    public final String c;

    public d(int code, String message) {
        this.b = code;
        this.c = message;
    }
}
