// Stand-in for Material's SwipeDismissBehavior with its swipe direction, drag helper and dismiss listener kept readable (the behavior keeps them private), as TaggedDelegate's dismiss action and ActionRunnable's settle step read them.
package swipe;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeState extends SwipeDismissBehavior<View> {
    public int d_2 = SWIPE_DIRECTION_ANY;
    /**
     * The behavior never fills a or b, so they stay null until assigned, unlike its own internal
     * drag helper and listener.
     */
    public ViewDragHelper a;
    public DismissListener b;

    @Override
    public void setSwipeDirection(int direction) {
        d_2 = direction;
        super.setSwipeDirection(direction);
    }
}
