/*
 * One-shot global layout listener that, after a layout pass, selects MainFragment's current tab in
 * its bottom navigation. Both kinds run the same steps, and the listener removes itself first so
 * that later layouts do not select the tab again.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;


public final class SelectionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    /**
     * Declared as BaseFragment but cast to MainFragment on each branch, so the owner must be a
     * MainFragment.
     */
    public final BaseFragment owner;
    public final View view;

    public SelectionLayoutListener(BaseFragment owner, View view, int i) {
        this.kind = i;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        int i = this.kind;
        switch (i) {
            case 0:
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MainFragment mainFragment = (MainFragment) this.owner;
                mainFragment.bottomNav.setSelected(mainFragment.currentTab);
                return;
            default:
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MainFragment homeFragment = (MainFragment) this.owner;
                homeFragment.bottomNav.setSelected(homeFragment.currentTab);
                return;
        }
    }
}
