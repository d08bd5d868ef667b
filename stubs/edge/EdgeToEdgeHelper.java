// Stand-in for androidx.activity's EdgeToEdge implementations (not in the AndroidX set used here), as MainActivity calls them: the window stops fitting the system bars.
package edge;

import android.view.Window;

/**
 * Both methods only stop fitting the system bars; androidx's versions also set the bar colors and
 * icon appearance.
 */
public final class EdgeToEdgeHelper {
    public static void applyApi35(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void applyApi30(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
