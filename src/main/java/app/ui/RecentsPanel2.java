/*
 * Builds the recents panel. It reads a spacing dimension and a tablet flag from resources, finds
 * the panel's containers, and attaches a single-column list adapter over the tutorial list whose
 * host and list listener are `TaggedDelegate`s. On tablets it also reveals an extra view and fills
 * the tutorial container with the first tutorial. The two constructors differ only in owner type
 * and delegate tags (5 and 7 versus 8 and 9). The static methods fade the root in or out over 100
 * ms; they differ only in the completion runnable posted after a fade-out.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.GridLayoutManager;

import app.dispatch2.ActionRunnable;
import app.board.fragment.DispatchTask;
import app.versions.registry.TaggedDelegate;
import tutorial.TutorialContent;
import app.util.AppUtils;

import com.jallevex.logiccircuitsimulatorpro.ui.RecentsRecyclerView;
import com.jallevex.logiccircuitsimulatorpro.ui.TutorialView2;

public final class RecentsPanel2 {

    public final ViewGroup emptyContainer;
    public final ViewGroup tutorialContainer;
    public final RecentsRecyclerView recentsList;
    public final int spacing;
    public final ViewGroup root;
    public final BaseFragment owner;
    public final boolean isTablet;
    /**
     * Set when a fade-out starts. The root stays `VISIBLE` until the posted completion runs, so a
     * show call within those 100 ms finds the panel already visible and, because this flag is set,
     * returns without notifying the fragment.
     */
    public boolean hiding;

    public RecentsPanel2(MainFragment fragment, ViewGroup container) {
        this.owner = fragment;
        this.spacing = fragment.getResources().getDimensionPixelSize(2131100108);
        boolean isTablet = AppUtils.getBoolResource(container.getContext());
        this.isTablet = isTablet;
        if (isTablet) {
            container.findViewById(2131297014).setVisibility(0);
        }
        this.root = container;
        this.tutorialContainer = (ViewGroup) container.findViewById(2131297013);
        this.emptyContainer = (ViewGroup) container.findViewById(2131297006);
        this.recentsList = (RecentsRecyclerView) container.findViewById(2131297010);
        CircuitListAdapter adapter = new CircuitListAdapter();
        adapter.host = new TaggedDelegate(5, this);
        adapter.items = TutorialContent.tutorials;
        recentsList.setAdapter(adapter);
        // A span count of 1 lays the grid out as a single column.
        recentsList.setLayoutManager(new GridLayoutManager(container.getContext(), 1));
        recentsList.setListener(new TaggedDelegate(7, this));
        if (isTablet) {
            // The container is cleared before the inflated view is added, so it holds only that
            // one tutorial view.
            tutorialContainer.removeAllViews();
            TutorialView2 view = (TutorialView2) LayoutInflater.from(tutorialContainer.getContext())
                .inflate(2131493079, tutorialContainer, false);
            // Tutorial 0's content is bound together with that tutorial's pages.
            view.bind(TutorialContent.forTutorial(0), TutorialFragment.pagesFor(0));
            tutorialContainer.addView(view);
        }
    }

    public RecentsPanel2(BaseFragment fragment, ViewGroup container) {
        this.owner = fragment;
        this.spacing = fragment.getResources().getDimensionPixelSize(2131100108);
        boolean isTablet = AppUtils.getBoolResource(container.getContext());
        this.isTablet = isTablet;
        if (isTablet) {
            container.findViewById(2131297014).setVisibility(0);
        }
        this.root = container;
        this.tutorialContainer = (ViewGroup) container.findViewById(2131297013);
        this.emptyContainer = (ViewGroup) container.findViewById(2131297006);
        this.recentsList = (RecentsRecyclerView) container.findViewById(2131297010);
        CircuitListAdapter adapter = new CircuitListAdapter();
        adapter.host = new TaggedDelegate(8, this);
        adapter.items = TutorialContent.tutorials;
        recentsList.setAdapter(adapter);
        recentsList.setLayoutManager(new GridLayoutManager(container.getContext(), 1));
        recentsList.setListener(new TaggedDelegate(9, this));
        if (isTablet) {
            tutorialContainer.removeAllViews();
            TutorialView2 view = (TutorialView2) LayoutInflater.from(tutorialContainer.getContext())
                .inflate(2131493079, tutorialContainer, false);
            view.bind(TutorialContent.forTutorial(0), TutorialFragment.pagesFor(0));
            tutorialContainer.addView(view);
        }
    }

    /**
     * Visibility 0 is `VISIBLE` and 8 is `GONE`. Showing sets the root visible before the fade-in
     * and reselects the current tab; hiding posts a `DispatchTask` with tag 1 after the 100 ms
     * fade-out.
     */
    public static void animateRecentsForExplore(RecentsPanel2 panel, boolean show) {
        MainFragment fragment = (MainFragment) panel.owner;
        ViewGroup panelView = panel.root;
        int current = panelView.getVisibility();
        int targetVisibility = show ? 0 : 8;
        if (current == targetVisibility) {
            if (current == 0 && !panel.hiding) {
                MainFragment.notifyPanelChanged(fragment, 2131297012);
            }
            return;
        }
        if (targetVisibility == 0) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(100L);
            panelView.setVisibility(0);
            panelView.startAnimation(fadeIn);
            MainFragment.reselectTab(fragment, fragment.currentTab);
            MainFragment.notifyPanelChanged(fragment, 2131297012);
        } else {
            panel.hiding = true;
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(100L);
            panelView.startAnimation(fadeOut);
            panelView.postDelayed(new DispatchTask(1, panel), 100L);
        }
    }

    /**
     * Same as `animateRecentsForExplore`, except the completion posted after fade-out is an
     * `ActionRunnable` with tag 21.
     */
    public static void animateRecentsForMain(RecentsPanel2 panel, boolean show) {
        MainFragment fragment = (MainFragment) panel.owner;
        ViewGroup panelView = panel.root;
        int current = panelView.getVisibility();
        int targetVisibility = show ? 0 : 8;
        if (current == targetVisibility) {
            if (current == 0 && !panel.hiding) {
                MainFragment.notifyPanelChanged(fragment, 2131297012);
            }
            return;
        }
        if (targetVisibility == 0) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(100L);
            panelView.setVisibility(0);
            panelView.startAnimation(fadeIn);
            MainFragment.reselectTab(fragment, fragment.currentTab);
            MainFragment.notifyPanelChanged(fragment, 2131297012);
        } else {
            panel.hiding = true;
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(100L);
            panelView.startAnimation(fadeOut);
            panelView.postDelayed(new ActionRunnable(21, panel), 100L);
        }
    }
}
