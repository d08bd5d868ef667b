package callbacks;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

import app.premium.PremiumState;

/**
 * Runs after each answer of a billing session. flags[0] holds whether billing reported a
 * purchased product; only that turns premium on. The runnable (if any) runs after every answer.
 */
public final class PurchaseCallback implements Runnable {
    public final MainActivity activity;
    public final boolean[] flags;
    public final Runnable runnable;

    public PurchaseCallback(MainActivity activity, boolean[] flags, Runnable runnable) {
        this.activity = activity;
        this.flags = flags;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (flags[0] && !PremiumState.markPremium(activity)) {
            PremiumState.setPremium(activity, true);
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
