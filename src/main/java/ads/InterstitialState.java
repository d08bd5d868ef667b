package ads;

/**
 * The interstitial of MainActivity: the loaded ad, if any, and whether no show has been tried yet
 * in this run (for the first-launch ad events).
 */
public final class InterstitialState {
    public final int kind;
    /**
     * Java leaves this false until a caller sets it.
     */
    public boolean firstAttempt;
    public Object ad;

    public InterstitialState(int kind) {
        this.kind = kind;
    }
}
