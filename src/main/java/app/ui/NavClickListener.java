/*
 * Click listener for the main screen whose kind picks the action. Kind 0 opens the navigation
 * drawer, and kind 1 shows the tab panel that matches the clicked view's id. Kind 3 asks the
 * activity for an interstitial with argument 0, and kind 2 and any other kind open a new project
 * named through AppStorage.
 */
package app.ui;

import app.host.HostActivity;

import android.view.View;

import storage.AppStorage;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final MainFragment owner;

    public NavClickListener(MainFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.kind;
        MainFragment mainFragment2 = this.owner;
        switch (i2) {
            case 0:
                // 8388611 is Gravity.START, so the drawer on the leading edge opens.
                mainFragment2.drawerLayout.openDrawer(8388611);
                return;
            case 1:
                // The ids are compared in order and only the first match acts; a view with no
                // matching id does nothing.
                int id = view.getId();
                if (id == 2131296738) {
                    RecentsPanel.toggleRecentsPanelMain(mainFragment2.homeTab, true);
                } else if (view.getId() == 2131297012) {
                    RecentsPanel2.animateRecentsForMain(mainFragment2.projectsTab, true);
                } else if (view.getId() == 2131296596) {
                    ScrollState.show(mainFragment2.examplesTab, true);
                } else if (view.getId() == 2131296832) {
                    ExploreTab.animateVisibility(mainFragment2.exploreTab, true);
                }
                return;
            case 2:
                // A new project opens only when a host activity exists, because the name comes
                // from AppStorage using that activity.
                HostActivity h = mainFragment2.getHostActivity();
                if (h != null) {
                    mainFragment2.openProject(AppStorage.newProjectName(h), true);
                    return;
                }
                return;
            case 3:
                ((MainActivity) mainFragment2.parentCallback).tryShowInterstitial(0);
                return;
            // Same steps as kind 2.
            default:
                HostActivity h2 = mainFragment2.getHostActivity();
                if (h2 != null) {
                    mainFragment2.openProject(AppStorage.newProjectName(h2), true);
                    return;
                }
                return;
        }
    }
}
