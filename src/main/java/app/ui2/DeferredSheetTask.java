/*
 * A Runnable with two unrelated jobs, chosen by which constructor is used. Kind 0 waits for a
 * BottomSheetBehavior's drag helper to finish settling. While continueSettling reports progress,
 * run reposts itself on the view's next animation frame, then calls A with the stored state. Kind
 * 1 gathers values from the yi target's u field and its r() method. It passes them, with the view,
 * the animate flag and the state, to l.h in a single call.
 */
package app.ui2;

import app.compat.ViewCompatHelper;
import app.drag.DragHelper;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.Ui;
import com.google.android.gms.internal.ads.yi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Map;
import java.util.WeakHashMap;

public final class DeferredSheetTask implements Runnable {
    public boolean animate;
    public final int kind;
    /**
     * The field is not final, so it can be reassigned after construction. run reads it only when
     * it executes.
     */
    public int state;
    public final Object target;
    public final View view;

    public DeferredSheetTask(BottomSheetBehavior target, View view, int state) {
        kind = 0;
        this.target = target;
        this.view = view;
        this.state = state;
    }

    public DeferredSheetTask(yi target, View view, boolean animate, int state) {
        kind = 1;
        this.target = target;
        this.view = view;
        this.animate = animate;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean settling;
        switch (kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                DragHelper dragHelper = bottomSheetBehavior.y;
                // A null y counts as not settling, so the task goes straight to A(state).
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settling = true;
                } else {
                    settling = false;
                }
                if (settling) {
                    // keep running on each animation frame until settling ends
                    View view = this.view;
                    WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                    view.postOnAnimation(this);
                } else {
                    bottomSheetBehavior.A(this.state);
                }
                // animate is cleared after every kind-0 run, whether the task reposted itself or
                // finished.
                this.animate = false;
                return;
            default:
                yi owner = (yi) target;
                boolean animateFlag = this.animate;
                int targetState = this.state;
                // u is cast to Ui on each access, so another type throws ClassCastException.
                View contentView = ((Ui) owner.u).d();
                Map assetViews = ((Ui) owner.u).l();
                Map clickableViews = ((Ui) owner.u).q();
                ImageView.ScaleType scaleType = owner.r();
                owner.l.h(this.view, contentView, assetViews, clickableViews, animateFlag, scaleType, targetState);
                return;
        }
    }
}
