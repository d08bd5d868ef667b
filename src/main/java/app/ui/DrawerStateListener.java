package app.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import library.LibraryTab;

/**
 * Drawer listener of a screen, by kind: 1 is MainFragment's, which brings the drawer's profile
 * card up to date each time the drawer opens.
 */
public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final BaseFragment owner;
    public final int kind;

    public DrawerStateListener(BaseFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (kind == 1) {
            LibraryTab.refreshTab(((MainFragment) owner).libraryTab);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
