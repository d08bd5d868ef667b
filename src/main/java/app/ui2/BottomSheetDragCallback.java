/*
 * A drag callback for a BottomSheetBehavior, which holds all the state. This class stores only the
 * reference. It limits which view can be captured and pins that view to its current left edge. It
 * clamps the vertical position between the behavior's x() and getDefaultMode(), and passes each
 * new top to u. On release, it chooses a target state and top offset from the release velocities
 * and the view's current top. It then hands both to the behavior's D method with true.
 */
package app.ui2;

import android.view.View;

import app.util3.Analytics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

public final class BottomSheetDragCallback extends Analytics {
    public final BottomSheetBehavior sheet;

    public BottomSheetDragCallback(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override // app.util3.Analytics
    public final void onViewDragStateChanged(int i) {
        if (i == 1) {
            BottomSheetBehavior bottomSheetBehavior = this.sheet;
            if (bottomSheetBehavior.w) {
                bottomSheetBehavior.A(1);
            }
        }
    }

    @Override // app.util3.Analytics
    public final void onViewPositionChanged(View view, int left, int top) {
        this.sheet.u(top);
    }

    @Override // app.util3.Analytics
    public final void onViewReleased(View view, float xvel, float yvel) {
        // picks the state to settle into (3, 4, 5 or 6) and its top offset
        int targetState = 6;
        BottomSheetBehavior behavior = this.sheet;
        int targetTop;
        // A zero or positive yvel is handled in this block. A negative yvel goes to the final
        // else-if branch further down.
        if (!(yvel < 0.0F)) {
            if (behavior.u && behavior.C(view, yvel)) {
                // When u is set and C(view, yvel) is true, a release with yvel above 500 and a
                // larger vertical speed than horizontal goes straight to state 5 at top D. Any
                // other release here compares the current top with the midpoint of x() and D.
                if (!(Math.abs(xvel) < Math.abs(yvel)) || !(yvel > 500.0F)) {
                    int currentTop = view.getTop();
                    int parentHeight = behavior.D;
                    // For example, with x() = 100 and D = 900 the midpoint is 500. A top of 480
                    // takes the upper branch, and a top of 520 gives state 5 at D.
                    if (currentTop <= (behavior.x() + parentHeight) / 2) {
                        if (behavior.b) {
                            targetTop = behavior.p;
                            targetState = 3;
                        } else if (Math.abs(view.getTop() - behavior.o) < Math.abs(view.getTop() - behavior.q)) {
                            targetTop = behavior.o;
                            targetState = 3;
                        } else {
                            targetTop = behavior.q;
                        }
                    } else {
                        targetTop = behavior.D;
                        targetState = 5;
                    }
                } else {
                    targetTop = behavior.D;
                    targetState = 5;
                }
            } else if (yvel != 0.0F && !(Math.abs(xvel) > Math.abs(yvel))) {
                if (behavior.b) {
                    targetTop = behavior.s;
                    targetState = 4;
                } else {
                    int currentTop = view.getTop();
                    // A tie between q and s picks s with state 4.
                    if (Math.abs(currentTop - behavior.q) < Math.abs(currentTop - behavior.s)) {
                        targetTop = behavior.q;
                    } else {
                        targetTop = behavior.s;
                        targetState = 4;
                    }
                }
            } else {
                int currentTop = view.getTop();
                if (behavior.b) {
                    if (Math.abs(currentTop - behavior.p) < Math.abs(currentTop - behavior.s)) {
                        targetTop = behavior.p;
                        targetState = 3;
                    } else {
                        targetTop = behavior.s;
                        targetState = 4;
                    }
                } else {
                    int halfExpandedTop = behavior.q;
                    if (currentTop < halfExpandedTop) {
                        // Here currentTop itself is compared with its distance to s. With q = 400
                        // and s = 600, a top of 40 gives 40 < 560, which selects o and state 3. A
                        // top of 350 gives 350 < 250, which is false, so q and state 6 are chosen.
                        if (currentTop < Math.abs(currentTop - behavior.s)) {
                            targetTop = behavior.o;
                            targetState = 3;
                        } else {
                            targetTop = behavior.q;
                        }
                    } else if (Math.abs(currentTop - halfExpandedTop) < Math.abs(currentTop - behavior.s)) {
                        targetTop = behavior.q;
                    } else {
                        targetTop = behavior.s;
                        targetState = 4;
                    }
                }
            }
        } else if (behavior.b) {
            targetTop = behavior.p;
            targetState = 3;
        } else {
            int currentTop = view.getTop();
            targetTop = behavior.q;
            if (currentTop <= targetTop) {
                targetTop = behavior.o;
                targetState = 3;
            }
        }
        // Every path assigns targetTop before this call. Paths that set only targetTop leave
        // targetState at its initial 6.
        behavior.D(view, targetState, targetTop, true);
    }

    @Override // app.util3.Analytics
    public final int clampViewPositionVertical(View child, int top) {
        BottomSheetBehavior bottomSheetBehavior = this.sheet;
        int x = bottomSheetBehavior.x();
        // For example, with x() = 100 and getDefaultMode() = 900, a top of 50 returns 100, 950
        // returns 900, and 400 is returned unchanged.
        return top < x ? x : top > getDefaultMode() ? getDefaultMode() : top;
    }

    @Override // app.util3.Analytics
    public final int clampViewPositionHorizontal(View child, int left) {
        // Returning the child's current left means horizontal drag input never moves the view.
        return child.getLeft();
    }

    @Override // app.util3.Analytics
    public final int getDefaultMode() {
        BottomSheetBehavior bottomSheetBehavior = this.sheet;
        // This is the upper bound of the vertical clamp: D when u is set, otherwise s.
        return bottomSheetBehavior.u ? bottomSheetBehavior.D : bottomSheetBehavior.s;
    }

    @Override // app.util3.Analytics
    public final boolean tryCaptureView(View child, int pointerId) {
        BottomSheetBehavior bottomSheetBehavior = this.sheet;
        int i = bottomSheetBehavior.x;
        // The checks run in this order: first x == 1 and K, then the scroll check, and only then
        // is the child matched against the view held by E.
        if (i == 1 || bottomSheetBehavior.K) {
            return false;
        }
        // In state 3, if the pointer matches I_3 and the view held by F can still scroll up,
        // capture is refused.
        if (i == 3 && bottomSheetBehavior.I_3 == pointerId) {
            Reference reference = bottomSheetBehavior.F;
            View view = reference != null ? (View) reference.get() : null;
            if (view != null && view.canScrollVertically(-1)) {
                return false;
            }
        }
        Reference reference2 = bottomSheetBehavior.E;
        // An absent or cleared E reference also refuses capture.
        return reference2 != null && reference2.get() == child;
    }
}
