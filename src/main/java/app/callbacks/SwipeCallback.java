package app.callbacks;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.IcSetup;
import com.google.android.gms.internal.ads.Jn;

import java.util.WeakHashMap;

/**
 * Swipe helper for the IC setup list that restores a row's view after the gesture ends.
 */
public final class SwipeCallback extends b0.q_2 {

    public final IcSetup setup;
    public final ItemListAdapter adapter;

    public SwipeCallback(IcSetup setup, ItemListAdapter adapter) {
        this.setup = setup;
        // a starts at -1.
        this.a = -1;
        this.adapter = adapter;
    }

    public void e(b0.c0_2 target) {
        View view = target.a;
        // A Float stored under swipeViewTag holds the elevation saved when the swipe began, and it
        // is restored here.
        Object viewTag = view.getTag(R.id.swipeViewTag);
        if (viewTag instanceof Float) {
            float elevation = (Float) viewTag;
            WeakHashMap viewMap = H.A_2.a;
            H.t_2.j(view, elevation);
        }
        // The tag and translations are cleared so the recycled row starts from a neutral position.
        view.setTag(R.id.swipeViewTag, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);

        Jn runnableInstance = new Jn(this, target, 20, false);
        // The runnable is posted to run after the current layout pass rather than inline.
        setup.post(runnableInstance);
    }

}
