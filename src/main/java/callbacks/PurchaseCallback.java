package callbacks;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

import java.util.ArrayList;

import app.premium.PremiumListener;
import app.premium.PremiumState;
import app.util.AppUtils;

/**
 * Runs after each answer of a billing session. flags[0] holds whether billing reported a
 * purchased product; only that turns premium on. The runnable (if any) runs once, when the
 * session has answered both purchase queries and both product queries.
 */
public final class PurchaseCallback implements Runnable {
    public final MainActivity activity;
    public final boolean[] flags;
    public final Runnable runnable;
    public boolean ran;

    public PurchaseCallback(MainActivity activity, boolean[] flags, Runnable runnable) {
        this.activity = activity;
        // The array itself is kept, so flags[0] is read at each run.
        this.flags = flags;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (flags[0] && !PremiumState.markPremium(activity)) {
            PremiumState.setPremium(activity, true);
            // Iterates over a copy, so a listener may add or remove listeners during the call.
            for (PremiumListener listener : new ArrayList<>(PremiumState.listeners)) {
                listener.onPremiumGranted();
            }
        }
        if (runnable != null && !ran && AppUtils.priceChangeSupported && AppUtils.extraFeatureSupported
                && AppUtils.inAppMessagingSupported && AppUtils.subscriptionsChecked) {
            // Set before the call, so a run from inside runnable does not run it again.
            ran = true;
            runnable.run();
        }
    }
}
