/*
 * Holds a view together with the top and left offsets that ViewOffsetBehavior writes after each
 * layout.
 */
package app.layout.offset;

import android.view.View;

import model.ModelTarget;

public final class ViewOffsetHelper {
    public final Object view;
    public int topOffset;
    public int leftOffset;

    public ViewOffsetHelper(int topOffset, int leftOffset, ModelTarget view) {
        this.topOffset = topOffset;
        this.leftOffset = leftOffset;
        this.view = view;
    }

    /**
     * This constructor leaves both offsets at zero until a layout pass sets them.
     */
    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
