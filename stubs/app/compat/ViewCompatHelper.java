// Stand-in for AndroidX core's package-private ViewCompat internals that Analytics reaches: the animator map, and the unhandled-key pass over the tree's own record (PendingViewFinder).
package app.compat;

import android.view.KeyEvent;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    public static boolean dispatchUnhandledKeyEvent(View root, KeyEvent event) {
        Object record = root == null ? null : root.getTag(2131296885);
        return record instanceof PendingViewFinder && ((PendingViewFinder) record).findPendingView(root, event) != null;
    }
}
