/*
 * Lays out a CoordinatorLayout child through the parent, then records the child's top and left
 * edges in a ViewOffsetHelper. The helper is created on the first layout pass and reused on later
 * ones.
 */
package app.layout.offset;

import viewcompat.ViewCompatHelper;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import coordinator.CoordinatorBehavior;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends CoordinatorBehavior {
    public ViewOffsetHelper offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // The helper is bound to the child passed on the first pass; later passes reuse it and
        // keep reading that same view.
        if (offsetHelper == null)
            offsetHelper = new ViewOffsetHelper(child);

        ViewOffsetHelper o = offsetHelper;
        View view = (View) o.view;
        o.topOffset = view.getTop();
        o.leftOffset = view.getLeft();
        // And offset it as needed
        o = offsetHelper;
        view = (View) o.view;
        // The view moves by the gap between its current edge and the stored offset. For example, a
        // top of 40 with topOffset 40 gives dy = 0.
        int dy = 0 - (view.getTop() - o.topOffset);
        WeakHashMap animators = ViewCompatHelper.viewAnimators;
        view.offsetTopAndBottom(dy);
        view.offsetLeftAndRight(0 - (view.getLeft() - o.leftOffset));

        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.q(child, layoutDirection);
    }
}
