/*
 * Animation listener that hides an AvatarPicker's container (GONE) when an animation ends; both
 * kinds do the same, and start and repeat events are ignored. The owner is stored as Object and
 * cast on each end event, so it must be an AvatarPicker.
 */
package app.ui;

import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final Object owner;

    public VisibilityAnimationListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    private final void noOpA(Animation animation) {
    }

    private final void noOpB(Animation animation) {
    }

    private final void noOpC(Animation animation) {
    }

    private final void noOpD(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                ((AvatarPicker) this.owner).container.setVisibility(8);
                return;
            default:
                ((AvatarPicker) this.owner).container.setVisibility(8);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // The switch has no cases, so a repeat event does nothing for any kind, and the same holds
        // for the start event.
        switch (this.kind) {
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
        }
    }
}
