/*
 * Plays two roles depending on the constructor, reusing the same untyped fields. With a `Looper`,
 * it keeps a copy-on-write listener set and two event queues: `queueEvent` adds an event carrying
 * a snapshot of the listeners, `flushEvents` moves queued events to the running queue and runs
 * them in FIFO order, and `release` stops new listeners from being added and empties the set.
 * `assertThread` checks the calling thread when `checkThread` is set. With a `MainFragment`, the
 * fields instead hold the explore panel's views and list adapter, and the static helpers fade the
 * panel and close its overlay containers.
 */
package app.ui;

import app.host.HostActivity;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.ActionRunnable;
import app.projects.ProjectCatalog;
import app.projects.ProjectFilter;
import android.view.ViewGroup.MarginLayoutParams;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import app.util.AppUtils;

import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;
import com.google.android.gms.internal.ads.Ho;
import com.google.android.gms.internal.ads.Zf;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.lo;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.ro;
import com.google.android.gms.internal.ads.rr;
import com.google.android.gms.internal.ads.xo;
import com.google.android.gms.internal.ads.zn;
import com.google.android.gms.internal.measurement.e1_2;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ExploreTab {

    /**
     * In the UI constructor, `lock` holds the fragment, `holder` and `wrapper` are overlay
     * containers, `queuedEvents` is the list adapter, `checkThread` is a boolean resource flag,
     * and `released` marks a fade-out in progress.
     */
    public Object view;
    public final Object lock;
    public boolean checkThread;
    public Object listeners;
    public Object holder;
    public Object runningQueue;
    public Object wrapper;
    public Object queuedEvents;
    public boolean released;

    public ExploreTab(Looper looper, zn holder, xo view) {
        this(new CopyOnWriteArraySet(), looper, holder, view, true);
    }

    public ExploreTab(CopyOnWriteArraySet listeners, Looper looper, zn holder, xo view, boolean checkThread) {
        this.holder = holder;
        this.listeners = listeners;
        this.view = view;
        this.lock = new Object();
        this.runningQueue = new ArrayDeque();
        this.queuedEvents = new ArrayDeque();
        // `wrapper` is produced by `holder` from the looper; `flushEvents` and `assertThread`
        // later read its handler.
        this.wrapper = holder.d(looper, new lo(this));
        this.checkThread = checkThread;
    }

    public ExploreTab(MainFragment fragment, ViewGroup container) {
        this.lock = fragment;
        HostActivity activity = fragment.getHostActivity();
        // Without a host activity nothing else is set up, and every field but `lock` stays null.
        if (activity == null) {
            return;
        }
        this.view = container;
        RecyclerView recyclerView = (RecyclerView) container.findViewById(2131296829);
        this.runningQueue = container.findViewById(2131296822);
        this.holder = (ViewGroup) container.findViewById(2131296821);

        this.wrapper = (ViewGroup) container.findViewById(2131296502);
        this.checkThread = AppUtils.getBoolResource(container.getContext());
        this.listeners = container.findViewById(2131296487);
        // When the flag is set, the panel container starts as `View.INVISIBLE` (4).
        if (this.checkThread) {
            ((View) this.holder).setVisibility(4);
        }
        this.queuedEvents = new CircuitListAdapter(this);
        recyclerView.setAdapter((Adapter) this.queuedEvents);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        View loadingIndicator = container.findViewById(2131296831);
        View exploreButton = container.findViewById(2131296812);
        if (this.checkThread) {
            MarginLayoutParams params = (MarginLayoutParams) exploreButton.getLayoutParams();
            // When the flag is set, the button's end margin becomes twice the dimension resource.
            params.setMarginEnd(fragment.getActivity().getResources().getDimensionPixelSize(2131099816) * 2);
            exploreButton.setLayoutParams(params);
        }
        exploreButton.setOnClickListener(new ClickDispatcher3(2, this));
        // The counter is read from preferences only once and cached afterwards
        Integer selectedId = ProjectCatalog.selectedId;
        int showSharedValue;
        if (selectedId != null) {
            showSharedValue = selectedId.intValue();
        } else {
            showSharedValue = activity.getPreferences(0).getInt("show_shared_msg", 0);
            ProjectCatalog.selectedId = showSharedValue;
        }
        // The shared-message view is shown while the stored counter is below 3; a value of 2 shows
        // it, 3 hides it.
        if (showSharedValue < 3) {
            View sharedMsg = container.findViewById(2131296826);
            sharedMsg.setVisibility(0);
            sharedMsg.findViewById(2131296819).setOnClickListener(
                new MultiClickListener(sharedMsg, activity));
        }
        e1_2 catalogCallback = new e1_2(4, this, loadingIndicator);
        ProjectCatalog catalog = ProjectCatalog.INSTANCE;
        catalog.getClass();
        ProjectFilter task = new ProjectFilter(catalog, null, catalogCallback);
        // If a task is already stored in `sortOrder`, the new task is only recorded in `filter`.
        // Otherwise it becomes `sortOrder` and runs on the serial executor.
        if (catalog.sortOrder != null) {
            catalog.filter = task;
        } else {
            catalog.sortOrder = task;
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        }
        EditText field = (EditText) container.findViewById(2131296790);
        // Search edits use the same loading indicator and catalog callback as the initial load.
        field.addTextChangedListener(new SearchTextWatcher(loadingIndicator, catalogCallback));
        container.findViewById(2131296830).setOnClickListener(new ClickDispatcher3(this, field));
    }

    /**
     * Target visibility is 0 (`VISIBLE`) or 8 (`GONE`). If the panel is already at the target, the
     * fragment is notified again only when it is visible and not fading out. Showing fades in over
     * 100 ms and reselects the current tab. Hiding sets `released` and posts the completion 100 ms
     * later, matching the fade-out length.
     */
    public static void animateVisibility(ExploreTab tab, boolean show) {
        MainFragment fragment = (MainFragment) tab.lock;
        ViewGroup panelView = (ViewGroup) tab.view;
        int current = panelView.getVisibility();
        int targetVisibility = show ? 0 : 8;
        if (current == targetVisibility) {
            if (current == 0 && !tab.released) {
                MainFragment.notifyPanelChanged(fragment, 2131296832);
            }
            return;
        }
        if (targetVisibility == 0) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(100L);
            panelView.setVisibility(0);
            panelView.startAnimation(fadeIn);
            MainFragment.reselectTab(fragment, fragment.currentTab);
            MainFragment.notifyPanelChanged(fragment, 2131296832);
        } else {
            tab.released = true;
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(100L);
            panelView.startAnimation(fadeOut);
            panelView.postDelayed(new ActionRunnable(19, tab), 100L);
        }
    }

    /**
     * Returns true only when the container was visible and has been emptied and set to `GONE`. A
     * first child, if any, must be a `CircuitExploreDialog`, and it refreshes its boards before
     * removal.
     */
    public static boolean hideDialogContainer(ExploreTab tab) {
        ViewGroup container = (ViewGroup) tab.wrapper;
        if (container.getVisibility() != 0) return false;
        if (container.getChildCount() > 0) {
            ((CircuitExploreDialog) container.getChildAt(0)).refreshBoards();
        }
        container.removeAllViews();
        container.setVisibility(8);
        return true;
    }

    /**
     * Unlike the dialog container, this panel ends up `INVISIBLE` (4). The adapter's selection is
     * cleared, and only the previously selected row is redrawn, and only if its index was 0 or
     * more.
     */
    public static void hidePanel(ExploreTab tab) {
        ViewGroup panel = (ViewGroup) tab.holder;
        if (panel.getVisibility() != 0) return;
        if (panel.getChildCount() > 0) {
            ((CircuitExploreDialog) panel.getChildAt(0)).refreshBoards();
        }
        panel.removeAllViews();
        panel.setVisibility(4);
        CircuitListAdapter adapter = (CircuitListAdapter) tab.queuedEvents;
        int prev = adapter.selectedIndex;
        adapter.selectedIndex = -1;
        if (prev >= 0) {
            adapter.notifyItemChanged(prev);
        }
    }

    public void addListener(Object listener) {
        synchronized (lock) {
            // Checked under the lock, so once `release` has set the flag, no listener can be
            // added.
            if (released) return;
            ((CopyOnWriteArraySet) listeners).add(new Ho(listener));
        }
    }

    public void flushEvents() {
        rr wrapper;
        ArrayDeque runningQueue2;
        wrapper = (rr) this.wrapper;
        runningQueue2 = (ArrayDeque) this.runningQueue;
        assertThread();
        ArrayDeque queuedEvents2 = (ArrayDeque) this.queuedEvents;
        // With an empty queue, nothing is posted and nothing runs.
        if (!queuedEvents2.isEmpty()) {
            // A message with `what` 0 is put at the front of the handler's queue only if one is
            // not already pending, so repeated flushes do not pile up messages.
            if (!wrapper.a.hasMessages(0)) {
                Handler handler = wrapper.a;
                kr token = rr.d();
                Message msg = handler.obtainMessage(0);
                token.a = msg;
                wrapper.a.sendMessageAtFrontOfQueue(msg);
                token.b();
            }
            // Only the outermost call drains the queue, so nested flushes keep the order
            boolean wasEmpty = runningQueue2.isEmpty();
            runningQueue2.addAll(queuedEvents2);
            queuedEvents2.clear();
            if (wasEmpty) {
                while (!runningQueue2.isEmpty()) {
                    ((Runnable) runningQueue2.peekFirst()).run();
                    runningQueue2.removeFirst();
                }
            }
        }
    }

    public void queueEvent(int eventType, ro invocation) {
        assertThread();
        // The listener set is copied, so listeners added or removed after queueing do not change
        // who receives this event.
        CopyOnWriteArraySet newSnapshot = new CopyOnWriteArraySet((CopyOnWriteArraySet) this.listeners);
        oo event = new oo(newSnapshot, eventType, invocation);
        ((ArrayDeque) this.queuedEvents).add(event);
    }

    public void release() {
        assertThread();
        synchronized (lock) {
            // The flag is set under the same lock that `addListener` uses; the listeners are then
            // processed outside it, and the set is emptied.
            released = true;
        }
        for (Ho listener : (CopyOnWriteArraySet<Ho>) listeners) {
            xo handler = (xo) view;
            listener.d = true;
            if (listener.c) {
                listener.c = false;
                handler.d(listener.a, listener.b.g());
            }
        }
        ((CopyOnWriteArraySet) listeners).clear();
    }

    public void assertThread() {
        // With `checkThread` false the check is skipped; otherwise the current thread is compared
        // with the thread of the wrapper's handler looper.
        if (!checkThread) return;
        rr wrapper2 = (rr) wrapper;
        Zf.X(Thread.currentThread() == wrapper2.a.getLooper().getThread());
    }
}
