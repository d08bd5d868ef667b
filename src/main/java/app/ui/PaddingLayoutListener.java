/*
 * On each layout change of the view it is attached to, sets the target's top padding to the
 * header's current height and leaves the other three paddings as they are.
 */
package app.ui;

import android.view.View;

public final class PaddingLayoutListener implements View.OnLayoutChangeListener {
    public final View target;
    public final View header;

    public PaddingLayoutListener(View target, View header) {
        this.target = target;
        this.header = header;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View targetView = this.target;
        int paddingLeft = targetView.getPaddingLeft();
        View headerView = this.header;
        // Only the header's height is read, so the padding follows the header whichever view
        // triggered the layout change.
        targetView.setPadding(paddingLeft, headerView.getHeight(), targetView.getPaddingRight(), targetView.getPaddingBottom());
    }
}
