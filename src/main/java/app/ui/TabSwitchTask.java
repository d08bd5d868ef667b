/*
 * Selects the tab in `pendingValue` on the owning `MainFragment` at most once, using the
 * `scheduled` guard, then posts a follow-up runnable on the drawer layout 1000 ms later. The two
 * kinds differ only in which runnable is posted.
 */
package app.ui;

import app.dispatch2.ActionRunnable;
import app.board.fragment.DispatchTask;

public final class TabSwitchTask implements Runnable {

    public boolean scheduled;
    /**
     * Must be set before `run`, since the tab selection reads it.
     */
    public int pendingValue;
    public final int kind;
    public final BaseFragment owner;

    public TabSwitchTask(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainFragment fragment = (MainFragment) owner;
                // Once `scheduled` is true, later runs do nothing, because the shown code never
                // resets it.
                if (!scheduled) {
                    scheduled = true;
                    MainFragment.selectTab(fragment, pendingValue, false);
                    fragment.drawerLayout.postDelayed(new ActionRunnable(20, this), 1000L);
                }
                break;
            default:
                MainFragment home = (MainFragment) owner;
                if (!scheduled) {
                    scheduled = true;
                    MainFragment.selectTab(home, pendingValue, false);
                    home.drawerLayout.postDelayed(new DispatchTask(0, this), 1000L);
                }
                break;
        }
    }
}
