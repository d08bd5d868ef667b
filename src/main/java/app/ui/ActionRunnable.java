/*
 * Bundles several unrelated deferred actions into one Runnable, and the kind set by the
 * constructor picks the branch that run() takes. The fields target, extra and flag hold that
 * branch's inputs. Kind 0 switches dark mode, kinds 1 and 2 open a project once, and kind 3 drives
 * a swipe-dismiss settle loop. The lifecycle constructor's kind 4 falls to the default branch and
 * forwards one lifecycle event once. For kinds 1, 2 and 4 the flag is a one-shot guard, so
 * reposting the same instance does nothing after its first run.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.customview.widget.ViewDragHelper;
import kotlin.jvm.internal.Intrinsics;
import swipe.DismissListener;
import app.util.AppUtils;
import viewcompat.ViewCompatHelper;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import swipe.SwipeState;

import java.util.WeakHashMap;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Branch input: the view to animate for kinds 0 and 3, the project name (a String) for kinds 1
     * and 2, and the lifecycle registry for kind 4.
     */
    public Object extra;
    /**
     * Holds the wanted dark-mode value for kind 0 and whether to dismiss after settling for kind
     * 3, and marks a completed run for kinds 1, 2 and 4.
     */
    public boolean flag;

    /**
     * This constructor leaves extra null, so for kinds 1 and 2 extra must be given a String before
     * run() casts it.
     */
    public ActionRunnable(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The registry goes into extra and the event into target, which is the reverse of how the
     * other constructors use these fields.
     */
    public ActionRunnable(androidx.lifecycle.LifecycleRegistry registry, androidx.lifecycle.Lifecycle.Event event) {
        this.kind = 4;
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(event, "event");
        this.extra = registry;
        this.target = event;
    }

    public ActionRunnable(MainActivity target, boolean flag, View extra) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.extra = extra;
    }

    public ActionRunnable(SwipeState target, View extra, boolean flag) {
        this.kind = 3;
        this.target = target;
        this.extra = extra;
        this.flag = flag;
    }


    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                View view = (View) this.extra;
                boolean flag = this.flag;
                MainActivity activity = (MainActivity) obj;
                // When the requested mode already matches the current one nothing happens, so a
                // repeated request is a no-op.
                if (flag != AppUtils.getDarkMode(activity)) {
                    // Saves the choice in the activity's private preferences (mode 0), then
                    // updates the cached value and the AppCompat night mode, where 2 selects night
                    // and 1 selects day.
                    SharedPreferences.Editor edit = activity.getPreferences(0).edit();
                    edit.putBoolean("dark_mode", flag);
                    edit.apply();
                    AppUtils.darkMode = flag;
                    AppCompatDelegate.setDefaultNightMode(flag ? 2 : 1);
                    // Fades the view out over 500 ms and posts a follow-up holding this runnable
                    // after the same 500 ms, so the follow-up runs as the fade ends.
                    Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(500);
                    view.startAnimation(alphaAnimation);
                    view.postDelayed(new app.dispatch2.ActionRunnable(10, this), 500L);
                    return;
                }
                return;
            case 1:
                MainFragment mainFragment = (MainFragment) obj;
                // The flag is set before the project opens, so a second run of this same instance
                // skips the open.
                if (!this.flag) {
                    this.flag = true;
                    String str = (String) this.extra;
                    mainFragment.openProject(str, false);
                    // Posts a follow-up holding this runnable one second later; kind 2 does the
                    // same with follow-up kind 27 instead of 16.
                    mainFragment.drawerLayout.postDelayed(new app.dispatch2.ActionRunnable(16, this), 1000L);
                    return;
                }
                return;
            case 2:
                MainFragment homeFragment = (MainFragment) obj;
                if (!this.flag) {
                    this.flag = true;
                    String str2 = (String) this.extra;
                    homeFragment.openProject(str2, false);
                    homeFragment.drawerLayout.postDelayed(new app.dispatch2.ActionRunnable(27, this), 1000L);
                    return;
                }
                return;
            case 3:
                View view2 = (View) this.extra;
                SwipeState swipeDismissBehavior = (SwipeState) obj;
                ViewDragHelper dragHelper = swipeDismissBehavior.a;
                // While the drag helper exists and is still settling, the runnable reposts itself
                // for the next animation frame, and the loop ends once settling stops.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    WeakHashMap weakHashMap = ViewCompatHelper.viewAnimators;
                    view2.postOnAnimation(this);
                    return;
                } else if (this.flag) {
                    DismissListener callback = swipeDismissBehavior.b;
                    if (callback != null) {
                        view2.setVisibility(8);
                        callback.host.dismiss();
                    }
                    return;
                } else {
                    return;
                }
            default:
                // Forwards the event once, and later runs see the flag set and return.
                if (!this.flag) {
                    ((androidx.lifecycle.LifecycleRegistry) this.extra).handleLifecycleEvent((androidx.lifecycle.Lifecycle.Event) obj);
                    this.flag = true;
                    return;
                }
                return;
        }
    }
}
