/*
 * Drives a two-view slide transition on a StartupScreen from a ValueAnimator. As the animated
 * value rises to 1, group slides in and fades in while view slides out and fades out. At 1, view
 * is hidden and the screen's buttons are updated. Kind 0 moves both views leftward, and any other
 * kind moves them rightward.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.jallevex.logiccircuitsimulatorpro.ui.StartupScreen;

public final class StartupAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ViewGroup group;
    public final int offset;
    public final StartupScreen screen;
    public final View view;

    public StartupAnimListener(StartupScreen startupScreen, ViewGroup viewGroup, int i, View view, int i2) {
        this.kind = i2;
        this.screen = startupScreen;
        this.group = viewGroup;
        this.offset = i;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // With offset 300 and value 0.5, group sits at 150 and view at -150; at 1, group
                // is at 0 and view at -300.
                this.group.setTranslationX(((float) this.offset) - (((float) this.offset) * floatValue));
                this.group.setAlpha(floatValue);
                this.view.setTranslationX(((float) (-this.offset)) * floatValue);
                this.view.setAlpha(1.0f - floatValue);
                // Cleanup runs on the frame where the value is exactly 1.0; 8 is View.GONE.
                if (floatValue == 1.0f) {
                    this.view.setVisibility(8);
                    StartupScreen.updateButtons(this.screen);
                    return;
                }
                return;
            default:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Mirror of kind 0: group comes in from -offset and view leaves toward +offset,
                // fading the same way.
                this.group.setTranslationX(((float) (-this.offset)) * (1.0f - floatValue2));
                this.group.setAlpha(floatValue2);
                this.view.setTranslationX(((float) this.offset) * floatValue2);
                this.view.setAlpha(1.0f - floatValue2);
                if (floatValue2 == 1.0f) {
                    this.view.setVisibility(8);
                    StartupScreen.updateButtons(this.screen);
                    return;
                }
                return;
        }
    }
}
