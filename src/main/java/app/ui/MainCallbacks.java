/*
 * Implements SimulatorCallback for MainFragment, mostly by turning callbacks into deferred work.
 * save, load, reset and update post a DrawerActionRunnable with kinds 1, 0, 2 and 3, and clearAll
 * posts an app.dispatch2.ActionRunnable with kind 12, all through MainFragment.runDelayed. apply,
 * setMode and setLocked call into MainActivity directly, but only when the fragment has a parent
 * callback. The remaining callbacks do nothing, and both confirm methods return false.
 */
package app.ui;

import app.callbacks.SimulatorCallback;
import app.dispatch2.ActionRunnable;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

public final class MainCallbacks implements SimulatorCallback {
    public final MainFragment owner;

    public MainCallbacks(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void save() {
        // Kind 1 launches the system document picker.
        DrawerActionRunnable action = new DrawerActionRunnable(this, 1);
        MainFragment.runDelayed(this.owner, action);
    }

    @Override
    public void load() {
        // Kind 0 shows the projects recents panel.
        DrawerActionRunnable action = new DrawerActionRunnable(this, 0);
        MainFragment.runDelayed(this.owner, action);
    }

    @Override
    public void reset() {
        // Kind 2 replaces the current fragment with a ContentFragment.
        DrawerActionRunnable action = new DrawerActionRunnable(this, 2);
        MainFragment.runDelayed(this.owner, action);
    }

    @Override
    public void clearAll() {
        // Uses the other ActionRunnable class, passing kind 12 and this object.
        ActionRunnable action = new ActionRunnable(12, this);
        MainFragment.runDelayed(this.owner, action);
    }

    @Override
    public void update() {
        // Kind 3 opens the profile overlay.
        DrawerActionRunnable action = new DrawerActionRunnable(this, 3);
        MainFragment.runDelayed(this.owner, action);
    }

    @Override
    public void apply() {
        MainFragment mainFragment = this.owner;
        ToolbarActionListener toolbarActionListener = mainFragment.parentCallback;
        // The unchecked cast assumes the parent callback is the MainActivity; like setMode,
        // it is skipped while the fragment has no parent callback attached.
        if (toolbarActionListener != null) {
            MainActivity activity = (MainActivity) toolbarActionListener;
            activity.showMenuPanel();
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setMode(int i) {
        ToolbarActionListener toolbarActionListener = this.owner.parentCallback;
        if (toolbarActionListener != null) {
            ((MainActivity) toolbarActionListener).showOverlay(i);
        }
    }

    @Override
    public void setEnabledState(boolean z) {
    }

    @Override
    public void setVisible(boolean z) {
    }

    @Override
    public void notifyChanged() {
    }

    @Override
    public void setLocked(boolean z) {
        ToolbarActionListener toolbarActionListener = this.owner.parentCallback;
        if (toolbarActionListener != null) {
            ((MainActivity) toolbarActionListener).showSwitchPanel(z);
        }
    }

    /**
     * Returns false whatever the argument; confirmOther does the same.
     */
    @Override
    public boolean confirmFlag(boolean z) {
        return false;
    }

    @Override
    public boolean confirmOther(boolean z) {
        return false;
    }

    @Override
    public void selectTab(int i) {
    }
}
