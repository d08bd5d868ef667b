package app.premium;

import java.util.ArrayList;
import java.util.Date;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user has premium: a subscription or purchase recorded from billing, a one-off
 * ("hard") purchase, or an old user from before the terms were split. The free trial's start day
 * is kept here too. Only billing's purchases set premium.
 */
public final class PremiumState {
    /**
     * Listeners stay registered until removed; nothing here removes them.
     */
    public static final ArrayList<PremiumListener> listeners = new ArrayList<>();
    public static Boolean isOldUser;
    public static Date trialStartDate;
    public static Integer billingResult;

    private PremiumState() {
    }

    /**
     * An activity reads its own preferences file. Any other context reads the file named
     * "MainActivity".
     */
    private static SharedPreferences preferences(Context context) {
        return context instanceof Activity ? ((Activity) context).getPreferences(Context.MODE_PRIVATE)
                : context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    /** A subscription or purchase that billing reported. */
    public static boolean markPremium(Context context) {
        return preferences(context).getBoolean("premium", false);
    }

    public static boolean isHardPremiumUnlocked(Context context) {
        return preferences(context).getBoolean("hard_premium", false);
    }

    public static boolean isOldUserFlag(Context context) {
        // Read from storage once and then kept. A later change to the stored flag is not seen
        // unless this is reset to null.
        if (isOldUser == null) {
            isOldUser = preferences(context).getBoolean("is_old_user", false);
        }
        return isOldUser;
    }

    public static Date getTrialStartDate(Context context) {
        if (trialStartDate == null) {
            // With no stored start day the date is time 0, the epoch.
            trialStartDate = new Date(preferences(context).getLong("free_trial_start_date", 0));
        }
        return trialStartDate;
    }

    /**
     * Called when billing has listed the products, with their currency; it records the currency
     * and tells the listeners, premium stays as purchases left it.
     */
    public static void unlockHardPremium(Context context, String currencyCode) {
        preferences(context).edit().putString("currency_code", currencyCode).apply();
        notifyListenersRefresh();
    }

    /** Records what billing reported as bought. */
    public static void setPremium(Context context, boolean premium) {
        // apply updates the in-memory preferences at once, so listeners told next already read the
        // new value.
        preferences(context).edit().putBoolean("premium", premium).apply();
        notifyListenersRefresh();
    }

    public static void notifyListenersRefresh() {
        // Goes over a copy, so a listener may add or remove listeners while it is being told.
        for (PremiumListener listener : new ArrayList<>(listeners)) {
            listener.onPremiumStatusChanged();
        }
    }
}
