// Stand-in for the Play services package-manager wrapper, as AppInfoDataSource reads its context.
package app.util;

import android.content.Context;

public class ContextRef {
    public final Context context;

    public ContextRef(Context context) {
        this.context = context;
    }
}
