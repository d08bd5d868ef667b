package billing;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

/**
 * End of the one-off offer shown on the pricing screen: a week after the offer was first shown,
 * then again a week after each end.
 */
public final class OfferClock {
    public static final int OFFER_DAYS = 7;

    private OfferClock() {
    }

    public static Date getOfferEnd(Activity activity) {
        SharedPreferences preferences = activity.getPreferences(0);
        long now = System.currentTimeMillis();
        // 0 when nothing is stored yet. That lies in the past, so the first call starts a week.
        long end = preferences.getLong("offer_end", 0);
        // An end equal to now counts as passed.
        if (end <= now) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            // Adds calendar days in local time, so across a clock change the span can differ from
            // 168 hours.
            calendar.add(Calendar.DATE, OFFER_DAYS);
            end = calendar.getTimeInMillis();
            // apply writes in the background, but the new end is returned at once.
            preferences.edit().putLong("offer_end", end).apply();
        }
        return new Date(end);
    }
}
