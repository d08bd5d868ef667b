package app.premium;

/**
 * Told when what the user bought, or may buy, changes.
 */
public interface PremiumListener {
    /**
     * PremiumState calls this after storing a purchase flag or the currency.
     */
    void onPremiumStatusChanged();

    void onBillingReady();

    void onPremiumGranted();
}
