/*
 * Drives a view's top padding from a ValueAnimator fraction running from 0 to 1. A positive
 * startPadding shrinks the padding to zero; otherwise the padding grows from zero to fullPadding.
 * Both mode branches compute the same thing.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class PaddingAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;
    public final int startPadding;
    public final int fullPadding;
    /**
     * True when expanding; when it is false, the view is made INVISIBLE (4) once the fraction
     * reaches 1.
     */
    public final boolean hideWhenDone;

    public PaddingAnimator(int startPadding, int fullPadding, int mode, View target, boolean hideWhenDone) {
        this.mode = mode;
        this.target = target;
        this.startPadding = startPadding;
        this.fullPadding = fullPadding;
        this.hideWhenDone = hideWhenDone;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                float fFloatValue = ((Float) animation.getAnimatedValue()).floatValue();
                int i = this.startPadding;
                View view = this.target;
                // Example: startPadding 120 at fraction 0.25 gives 90, while startPadding 0 with
                // fullPadding 120 at 0.25 gives 30. The int cast truncates toward zero.
                view.setPadding(0, (int) (i > 0 ? (1.0f - fFloatValue) * i : fFloatValue * this.fullPadding), 0, 0);
                // The exact 1.0f test depends on the final animation frame delivering the end
                // value of the 0-to-1 range.
                if (!this.hideWhenDone && fFloatValue == 1.0f) {
                    view.setVisibility(4);
                    return;
                }
                return;
            default:
                float fFloatValue2 = ((Float) animation.getAnimatedValue()).floatValue();
                int i2 = this.startPadding;
                View view2 = this.target;
                view2.setPadding(0, (int) (i2 > 0 ? (1.0f - fFloatValue2) * i2 : fFloatValue2 * this.fullPadding), 0, 0);
                if (!this.hideWhenDone && fFloatValue2 == 1.0f) {
                    view2.setVisibility(4);
                    return;
                }
                return;
        }
    }
}
