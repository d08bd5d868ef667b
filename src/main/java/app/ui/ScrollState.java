/*
 * Builds and drives the examples tab of MainFragment. The constructor finds the list and detail
 * views inside container and shows the detail scroll view when a boolean resource is set. It then
 * fills an ItemAdapter with four fixed entries and attaches it to the RecyclerView. show()
 * switches the tab between VISIBLE and GONE: showing fades in at once, while hiding sets hiding,
 * starts a 100 ms fade-out and posts a runnable after the same 100 ms.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.ActionRunnable;
import app.model.ItemInfo;
import app.util.AppUtils;

import com.jallevex.logiccircuitsimulatorpro.R;

/**
 * The examples tab of MainFragment: a list of memory elements, each expanding to a short
 * explanation (on large screens the explanation shows in the side panel instead). container is
 * the tab, hiding marks the 100 ms fade-out before it is hidden.
 */
public final class ScrollState {
    public final MainFragment owner;
    public final ViewGroup container;
    public final ViewGroup detailContainer;
    public final View scrollView;
    public final boolean enabled;
    public boolean readOnly;
    public boolean hiding;
    public final ItemAdapter adapter;

    public ScrollState(MainFragment owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
        // enabled comes from a boolean resource, so it can differ by screen configuration and is
        // fixed for this instance.
        this.enabled = AppUtils.getBoolResource(container.getContext());
        this.scrollView = container.findViewById(R.id.examples_detail_scroll);
        this.detailContainer = container.findViewById(R.id.examples_detail);
        // Only when enabled is the detail scroll shown, with a layout weight of 1 giving it a
        // share of the LinearLayout's spare space.
        if (enabled) {
            scrollView.setVisibility(View.VISIBLE);
            ((android.widget.LinearLayout.LayoutParams) scrollView.getLayoutParams()).weight = 1;
        }
        this.adapter = new ItemAdapter(this);
        // The list order is fixed here: SR latch, D latch, D flip-flop, JK flip-flop, all using
        // the same detail layout.
        adapter.items.add(new ItemInfo(R.string.element_sr_latch, R.string.example_sr_latch, R.drawable.ic_gate_cluster_sr, R.layout.item_example_detail));
        adapter.items.add(new ItemInfo(R.string.element_d_latch, R.string.example_d_latch, R.drawable.ic_gate_cluster_d, R.layout.item_example_detail));
        adapter.items.add(new ItemInfo(R.string.element_d_ff, R.string.example_d_ff, R.drawable.ic_gate_cluster_d_cen, R.layout.item_example_detail));
        adapter.items.add(new ItemInfo(R.string.element_jk_ff, R.string.example_jk_ff, R.drawable.ic_gate_cluster_jk, R.layout.item_example_detail));
        RecyclerView list = container.findViewById(R.id.examples_list);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(container.getContext()));
    }

    /** Shows (fading in over 100 ms) or hides the tab; the bottom bar follows. */
    public static void show(ScrollState tab, boolean show) {
        MainFragment fragment = tab.owner;
        ViewGroup view = tab.container;
        int current = view.getVisibility();
        int target = show ? View.VISIBLE : View.GONE;
        // The tab is already in the wanted state. A visible tab that is not fading out only
        // re-highlights its bottom-bar item, and a gone tab does nothing. A show request during a
        // pending fade-out also returns here, and the fade-out continues.
        if (current == target) {
            if (current == View.VISIBLE && !tab.hiding) {
                MainFragment.highlightTab(fragment, R.id.nav_view);
            }
            return;
        }
        if (show) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(100L);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(fadeIn);
            MainFragment.reselectTab(fragment, fragment.currentTab);
            MainFragment.highlightTab(fragment, R.id.nav_view);
            return;
        }
        // The view stays VISIBLE while it fades out; hiding marks that state. The runnable is
        // posted after 100 ms, matching the fade duration, and takes over from there.
        tab.hiding = true;
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(100L);
        view.startAnimation(fadeOut);
        view.postDelayed(new ActionRunnable(14, tab), 100L);
    }

    /**
     * Does the same as show with the same arguments.
     */
    public static void reset(ScrollState tab, boolean show) {
        show(tab, show);
    }
}
