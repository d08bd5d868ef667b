// Stand-in for WorkManager's component-enabling helper (x0.g_2), as BackgroundTask turns the constraint proxy receivers on or off by class name.
package x0;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class g_2 {
    public static void a(Context context, String className, boolean enabled) {
        // Package-manager exceptions propagate from this stub; WorkManager's helper catches and
        // logs them instead.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
