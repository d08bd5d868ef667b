// Stand-in for BottomSheetBehavior's private shape state (its MaterialShapeDrawable), as ViewUpdateListener's kind 0 reads it.
package app.shape;

import com.google.android.material.shape.MaterialShapeDrawable;

public class SheetShapeHolder {
    public MaterialShapeDrawable h;
}
