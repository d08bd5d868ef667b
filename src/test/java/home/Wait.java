package home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, 50 ms at a time, until a condition holds (background tasks post their results there). */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        // At most 500 rounds of 50 ms of looper time, 25 s in all; the 10 ms real sleep lets
        // background threads post their results.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test.
                throw new AssertionError(e);
            }
        }
        // A last idle runs what the final round posted before the condition is checked once more.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
