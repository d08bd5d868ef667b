/*
 * Routes clicks on home screen views for a HomeFragment by action. Action 0 dispatches again on
 * the clicked view's id to toggle the recents, explore or examples panel; 1 and any other value
 * create a new project through AppStorage and open it; 2 asks MainActivity to try an interstitial.
 */
package app.board.fragment;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

import app.host.HostActivity;
import storage.AppStorage;
import app.ui.ExamplesTab;
import app.ui.RecentsPanel;
import app.ui.RecentsPanel2;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment owner;

    public ViewClickListener(HomeFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int id = view.getId();
                HomeFragment fragment = this.owner;
                // Ids are compared in order and an unmatched id does nothing; each panel call gets
                // true as its second argument.
                if (id == 2131296738) {
                    RecentsPanel.toggleRecentsPanel(fragment.toolbarHolder, true);
                } else if (view.getId() == 2131297012) {
                    RecentsPanel2.animateRecentsForExplore(fragment.tutorialPanel, true);
                } else if (view.getId() == 2131296596) {
                    ExamplesTab.togglePanel(fragment.settingsPanel, true);
                }
                return;
            }
            case 1: {
                HomeFragment fragment = this.owner;
                HostActivity activity = fragment.h();
                if (activity != null) {
                    // The project is created and opened only when h() yields an activity, and
                    // openProject receives true as its second argument.
                    fragment.openProject(AppStorage.createProject(activity), true);
                }
                return;
            }
            case 2:
                ((MainActivity) this.owner.mainHost).tryShowInterstitial(0);
                return;
            default: {
                HomeFragment fragment = this.owner;
                HostActivity activity = fragment.h();
                if (activity != null) {
                    fragment.openProject(AppStorage.createProject(activity), true);
                }
                return;
            }
        }
    }
}
