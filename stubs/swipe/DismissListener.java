// Stand-in for a snackbar's swipe-dismiss listener (Material), as TaggedDelegate reads its snackbar.
package swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class DismissListener implements SwipeDismissBehavior.OnDismissListener {
    public final BaseTransientBottomBar host;

    public DismissListener(BaseTransientBottomBar host) {
        this.host = host;
    }

    @Override
    public void onDismiss(View view) {
        host.dismiss();
    }

    /**
     * Drag states are ignored here; the snackbar's own listener pauses its timeout while the user
     * drags.
     */
    @Override
    public void onDragStateChanged(int state) {
    }
}
