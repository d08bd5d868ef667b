// Stand-in for androidx.activity's EdgeToEdge bar styling (not in the AndroidX set used here), as MainActivity calls it: no contrast scrim behind transparent bars.
package bars;

import android.view.Window;

public final class SystemBarsHelper {
    public static void applyStatusBarStyle(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void applyNavigationBarStyle(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
