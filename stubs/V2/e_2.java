// Stand-in for Play Billing's SubscriptionUpdateParams (V2.e_2), as BackgroundTask builds it.
package V2;

public class e_2 {
    public final int mode;

    public e_2(int mode) {
        this.mode = mode;
    }
}
