package home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Walks a first launch's onboarding pages and accepts both agreements and closes the
 * pricing screen that a new user is offered then. */
public final class FirstLaunch {
    private FirstLaunch() {
    }

    /** MainActivity as a launcher starts it, past the first launch where it shows (later launches go straight home). */
    public static MainActivity started() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The onboarding shows only on a first launch; otherwise there is nothing to accept.
        if (activity.findViewById(R.id.eula_root).isShown()) {
            accept(activity);
        }
        return activity;
    }

    public static void accept(MainActivity activity) {
        // Two onboarding pages, each idled 300 ms so its transition ends before the next click.
        for (int page = 0; page < 2; page++) {
            activity.findViewById(R.id.startup_next_button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        activity.findViewById(R.id.eula_accept_button).performClick();
        // Both agreements must be accepted; one alone leaves the screen up.
        activity.findViewById(R.id.eula_tos_accept_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A new user is then shown pricing, which the back arrow closes.
        activity.findViewById(R.id.pricing_back_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
