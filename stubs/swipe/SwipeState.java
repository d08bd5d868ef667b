// Stand-in for Material's SwipeDismissBehavior with its swipe direction kept readable (the behavior keeps it private), as TaggedDelegate's dismiss action reads it.
package swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeState extends SwipeDismissBehavior<View> {
    public int d_2 = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        d_2 = direction;
        super.setSwipeDirection(direction);
    }
}
