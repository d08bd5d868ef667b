/*
 * One ValueAnimator listener class routes each animation frame to one of eight targets, chosen by
 * the kind given at construction. Kinds 0 to 4 put the animated value or fraction into a shape
 * interpolation, an icon alpha, a hint expansion fraction, scroll-indicator alphas or an item's
 * progress field. Kinds 5 and 6 and the default advance the target's scroller and scroll the view
 * to the scroller's current position. The target must be the class its kind casts to, or the first
 * update throws ClassCastException.
 */
package app.ui2;

import app.shape.SheetShapeHolder;

import app.textfield.DropdownHelper;
import app.textfield.TextFieldHint;

import android.animation.ValueAnimator;

import app.list.ItemAnimation;
import app.list.ScrollIndicator;

import com.jallevex.logiccircuitsimulatorpro.ui.ProgrammableArrayView;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramView;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Any value other than 0 to 6 uses the BoardView branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0:
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                SheetShapeHolder bottomSheetBehavior = (SheetShapeHolder) this.target;
                MaterialShapeDrawable materialShapeDrawable = bottomSheetBehavior.h;
                // A holder without a drawable ignores the frame. The interpolation is written only
                // when it differs from the current value.
                if (materialShapeDrawable != null) {
                    MaterialShapeDrawable materialShapeDrawableState = materialShapeDrawable;
                    if (materialShapeDrawableState.getInterpolation() != value) {
                        materialShapeDrawableState.setInterpolation(value);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                float value2 = ((Float) animation.getAnimatedValue()).floatValue();
                ((DropdownHelper) this.target).iconView.setAlpha(value2);
                return;
            case 2:
                ((TextFieldHint) this.target).R0.setExpansionFraction(((Float) animation.getAnimatedValue()).floatValue());
                return;
            case 3:
                // The animated float becomes a 0-255 alpha by truncation: 0.5 gives 127 and 1.0
                // gives 255. Both drawables get the same alpha before the host view is
                // invalidated.
                int value3 = (int) (255.0f * ((Float) animation.getAnimatedValue()).floatValue());
                ScrollIndicator holder = (ScrollIndicator) this.target;
                holder.thumbDrawable.setAlpha(value3);
                holder.trackDrawable.setAlpha(value3);
                holder.hostView.invalidate();
                return;
            case 4:
                ((ItemAnimation) this.target).progress = animation.getAnimatedFraction();
                return;
            case 5:
                ProgrammableArrayView view = (ProgrammableArrayView) this.target;
                // computeScrollOffset advances the scroller only while it is unfinished. scrollTo
                // still runs on every frame, so a finished scroller holds the view at its final
                // position. Kinds 6 and default follow the same pattern.
                if (!view.scroller.isFinished()) {
                    view.scroller.computeScrollOffset();
                }
                view.scrollTo(view.scroller.getCurrX(), view.scroller.getCurrY());
                return;
            case 6:
                TimeDiagramView view2 = (TimeDiagramView) this.target;
                if (!view2.scroller.isFinished()) {
                    view2.scroller.computeScrollOffset();
                }
                view2.scrollTo(view2.scroller.getCurrX(), view2.scroller.getCurrY());
                return;
            default:
                BoardView view3 = (BoardView) this.target;
                if (!view3.scroller.isFinished()) {
                    view3.scroller.computeScrollOffset();
                }
                view3.scrollTo(view3.scroller.getCurrX(), view3.scroller.getCurrY());
                return;
        }
    }

    public ViewUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
