// Stand-in for Play Billing's log-record builder (B0.n_2): one failure record with its reason, operation and result.
package B0;

public class n_2 {
    public final int reason;
    public final int operation;
    public final d result;

    private n_2(int reason, int operation, d result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static n_2 a(int reason, int operation, d result) {
        return new n_2(reason, operation, result);
    }
}
