// Stand-in for the Play services wrappers lookup, as AppInfoDataSource calls it: wraps the application context.
package app.util;

import android.content.Context;

public class ContextLookup {
    public static ContextRef get(Context context) {
        Context app = context.getApplicationContext();
        return new ContextRef(app != null ? app : context);
    }
}
