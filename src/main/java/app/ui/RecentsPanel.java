/*
 * Owns a recents RecyclerView inside a container view and keeps it, the owner fragment's
 * empty-state view and its library tab consistent as files are added, changed or removed. Each
 * constructor fixes a mode and passes it to a new RecentsAdapter and FastScrollListener, and
 * installs a different list listener. updateRecent uses the mode to pick which empty-view update
 * runs. The two static toggle methods fade the container in or out over 100 ms and differ only in
 * the ActionRunnable mode they post when hiding.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.GridLayoutManager;

import app.versions.registry.TaggedDelegate;
import storage.CircuitFile;
import library.LibraryTab;
import app.callbacks.RequestCallback;
import app.dispatch2.ActionRunnable;
import com.jallevex.logiccircuitsimulatorpro.ui.RecentsRecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public final class RecentsPanel {
    public final ViewGroup container;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final View emptyView;
    /**
     * Set when a fade-out starts; while it is true, a repeated show request does not re-highlight
     * the tab.
     */
    public boolean hiding;
    public final BaseFragment owner;
    public final RecentsRecyclerView recentsList;
    public final int mode;

    /**
     * Passing a MainFragment-typed reference gives adapter mode 0 and a RequestCallback listener.
     */
    public RecentsPanel(MainFragment mainFragment, ViewGroup viewGroup) {
        this.mode = 0;
        this.owner = mainFragment;
        mainFragment.getResources().getDimensionPixelSize(2131100058);
        this.container = viewGroup;
        this.recentsList = (RecentsRecyclerView)viewGroup.findViewById(2131296737);
        this.adapter = new RecentsAdapter(mainFragment);
        this.recentsList.setAdapter(this.adapter);
        // One span, so the grid lays out as a single column.
        this.recentsList.setLayoutManager(new GridLayoutManager(mainFragment.getContext(), 1));
        this.emptyView = viewGroup.findViewById(2131296757);
        this.recentsList.setListener(new RequestCallback(5, this));
        this.recentsList.addOnScrollListener(new FastScrollListener(0, this));
    }

    /**
     * Chosen for a BaseFragment-typed argument; the adapter becomes mode 1 and the list gets a
     * TaggedDelegate listener.
     */
    public RecentsPanel(BaseFragment homeFragment, ViewGroup viewGroup) {
        this.mode = 1;
        this.owner = homeFragment;
        homeFragment.getResources().getDimensionPixelSize(2131100058);
        this.container = viewGroup;
        this.recentsList = (RecentsRecyclerView)viewGroup.findViewById(2131296737);
        this.adapter = new RecentsAdapter(homeFragment);
        this.recentsList.setAdapter(this.adapter);
        this.recentsList.setLayoutManager(new GridLayoutManager(homeFragment.getContext(), 1));
        this.emptyView = viewGroup.findViewById(2131296757);
        this.recentsList.setListener(new TaggedDelegate(8, this));
        this.recentsList.addOnScrollListener(new FastScrollListener(1, this));
    }

    public static void toggleRecentsPanel(RecentsPanel recentsPanel, boolean bl) {
        MainFragment homeFragment = (MainFragment)recentsPanel.owner;
        ViewGroup viewGroup = recentsPanel.container;
        int n = viewGroup.getVisibility();
        // The target visibility is 0 (VISIBLE) to show and 8 (GONE) to hide.
        int n2 = bl ? 0 : 8;
        // When already at the target, a visible panel that is not hiding just has its tab
        // highlighted again. During a fade-out the container is still VISIBLE, so a show request
        // in that window returns here without stopping the fade.
        if (n == n2) {
            if (n == 0 && !recentsPanel.hiding) {
                MainFragment.highlightTab(homeFragment, 2131296738);
            }
            return;
        }
        if (n2 == 0) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(100L);
            // Visibility is set before the animation starts so the fade-in is drawn.
            viewGroup.setVisibility(0);
            viewGroup.startAnimation(alphaAnimation);
            MainFragment.reselectTab(homeFragment, homeFragment.currentTab);
            MainFragment.highlightTab(homeFragment, 2131296738);
            return;
        }
        // This branch never changes visibility itself; it marks hiding and posts the runnable to
        // fire as the 100 ms fade ends.
        recentsPanel.hiding = true;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(100L);
        viewGroup.startAnimation(alphaAnimation);
        viewGroup.postDelayed((Runnable)new ActionRunnable(29, (Object)recentsPanel), 100L);
    }

    /**
     * Same flow as toggleRecentsPanel, except that the runnable posted on hide uses mode 18
     * instead of 29.
     */
    public static void toggleRecentsPanelMain(RecentsPanel recentsPanel, boolean bl) {
        MainFragment mainFragment = (MainFragment)recentsPanel.owner;
        ViewGroup viewGroup = recentsPanel.container;
        int n = viewGroup.getVisibility();
        int n2 = bl ? 0 : 8;
        if (n == n2) {
            if (n == 0 && !recentsPanel.hiding) {
                MainFragment.highlightTab(mainFragment, 2131296738);
            }
            return;
        }
        if (n2 == 0) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(100L);
            viewGroup.setVisibility(0);
            viewGroup.startAnimation(alphaAnimation);
            MainFragment.reselectTab(mainFragment, mainFragment.currentTab);
            MainFragment.highlightTab(mainFragment, 2131296738);
            return;
        }
        recentsPanel.hiding = true;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(100L);
        viewGroup.startAnimation(alphaAnimation);
        viewGroup.postDelayed((Runnable)new ActionRunnable(18, (Object)recentsPanel), 100L);
    }

    /**
     * n == 2 removes the row whose fileName matches; any other n replaces a matching row or
     * inserts a new one. A mode outside 0 and 1 changes nothing.
     */
    public final void updateRecent(int n, CircuitFile circuitFile) {
        switch (this.mode) {
            default: {
                return;
            }
            case 1: {
                RecentsAdapter recentsAdapter = (RecentsAdapter)this.adapter;
                if (n == 2) {
                    String string2 = circuitFile.fileName;
                    n = 0;
                    // The scan leaves n at the match index, or at items.size() when no name
                    // matches; Objects.equals lets two null names match.
                    for (CircuitFile circuitFile2 : recentsAdapter.items) {
                        if (Objects.equals(circuitFile2.fileName, string2)) break;
                        ++n;
                    }
                    // With no match nothing is removed, but the library tab and empty view are
                    // still refreshed.
                    if (n < recentsAdapter.items.size()) {
                        recentsAdapter.items.remove(n);
                        recentsAdapter.notifyItemRemoved(n);
                    }
                } else {
                    n = 0;
                    for (CircuitFile circuitFile3 : recentsAdapter.items) {
                        if (Objects.equals(circuitFile3.fileName, circuitFile.fileName)) break;
                        ++n;
                    }
                    // A replaced row keeps its position even if its date changed, so the
                    // newest-first order is not rechecked.
                    if (n < recentsAdapter.items.size()) {
                        recentsAdapter.items.remove(n);
                        recentsAdapter.items.add(n, circuitFile);
                        recentsAdapter.notifyItemChanged(n);
                    } else {
                        // Insertion stops at the first item strictly older than the new file, so
                        // files with equal dates stay ahead of it. Example: dates t5, t3, t1 and a
                        // new t4 break at index 1, giving t5, t4, t3, t1.
                        int n3 = recentsAdapter.items.size();
                        n = 0;
                        ArrayList<CircuitFile> arrayList = recentsAdapter.items;
                        // keep the list ordered newest first
                        while (n < n3) {
                            CircuitFile circuitFile4 = arrayList.get(n);
                            if (circuitFile4.date.compareTo(circuitFile.date) < 0) break;
                            ++n;
                        }
                        recentsAdapter.items.add(n, circuitFile);
                        // After inserting, the owner's homeTab list is scrolled to the new row.
                        recentsAdapter.notifyItemInserted(n);
                        ((MainFragment)recentsAdapter.owner).homeTab.recentsList.scrollToPosition(n);
                    }
                }
                // Runs after every branch so the library tab reflects the changed list.
                LibraryTab.refreshTab(((MainFragment)this.owner).libraryTab);
                this.updateEmptyViewAlt();
                return;
            }
            case 0: 
        }
        // Mode 0 falls out of the switch to here and repeats the mode 1 steps, ending with
        // updateEmptyView instead.
        RecentsAdapter recentsAdapter = (RecentsAdapter)this.adapter;
        if (n == 2) {
            String string3 = circuitFile.fileName;
            n = 0;
            for (CircuitFile circuitFile2 : recentsAdapter.items) {
                if (Objects.equals(circuitFile2.fileName, string3)) break;
                ++n;
            }
            if (n < recentsAdapter.items.size()) {
                recentsAdapter.items.remove(n);
                recentsAdapter.notifyItemRemoved(n);
            }
        } else {
            n = 0;
            for (CircuitFile circuitFile5 : recentsAdapter.items) {
                if (Objects.equals(circuitFile5.fileName, circuitFile.fileName)) break;
                ++n;
            }
            if (n < recentsAdapter.items.size()) {
                recentsAdapter.items.remove(n);
                recentsAdapter.items.add(n, circuitFile);
                recentsAdapter.notifyItemChanged(n);
            } else {
                int n5 = recentsAdapter.items.size();
                n = 0;
                ArrayList<CircuitFile> arrayList = recentsAdapter.items;
                // keep the list ordered newest first
                while (n < n5) {
                    CircuitFile circuitFile6 = arrayList.get(n);
                    if (circuitFile6.date.compareTo(circuitFile.date) < 0) break;
                    ++n;
                }
                recentsAdapter.items.add(n, circuitFile);
                recentsAdapter.notifyItemInserted(n);
                ((MainFragment)recentsAdapter.owner).homeTab.recentsList.scrollToPosition(n);
            }
        }
        LibraryTab.refreshTab(((MainFragment)this.owner).libraryTab);
        this.updateEmptyView();
    }

    /**
     * Shows the fragment's empty view only when its current tab is the id that the toggles
     * highlight and the adapter holds no items; otherwise it hides it with GONE.
     */
    public void updateEmptyView() {
        MainFragment mainFragment = (MainFragment)this.owner;
        if (mainFragment.currentTab == 2131296738 && ((RecentsAdapter)this.adapter).items.size() == 0) {
            mainFragment.emptyView.setVisibility(0);
            return;
        }
        mainFragment.emptyView.setVisibility(8);
    }

    /**
     * Same check as updateEmptyView; the mode 1 paths call this one.
     */
    public void updateEmptyViewAlt() {
        MainFragment homeFragment = (MainFragment)this.owner;
        if (homeFragment.currentTab == 2131296738 && ((RecentsAdapter)this.adapter).items.size() == 0) {
            homeFragment.emptyView.setVisibility(0);
            return;
        }
        homeFragment.emptyView.setVisibility(8);
    }
}
