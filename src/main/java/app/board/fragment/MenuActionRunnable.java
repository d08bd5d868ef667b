/*
 * Runs a home screen action later for an ActivityCallbacks owner, reaching the fragment through
 * owner.host. Action 0 opens the profile card with a fade, 1 swaps MainActivity's content to the
 * options screen, 2 animates the recents panel for explore, and any other value opens the system
 * document picker for a single file of any type.
 */
package app.board.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

import app.host.HostActivity;
import app.ui.AvatarPicker;
import app.ui.OptionsFragment;
import app.ui.RecentsPanel2;
import app.ui.ToolbarActionListener;

public final class MenuActionRunnable implements Runnable {
    public final int action;
    public final ActivityCallbacks owner;

    public MenuActionRunnable(ActivityCallbacks owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                AvatarPicker picker = this.owner.host.profileCard;
                View container = picker.container;
                // The profile is loaded only when avatarChanged is false; once it is true the card
                // keeps its current contents.
                if (!picker.avatarChanged) {
                    picker.loadProfile();
                }
                ((HomeFragment) picker.host).drawer.setDrawerLockMode(1);
                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(200L);
                // The container is made visible before the 200 ms alpha 0 to 1 animation starts,
                // because an animation on a gone view is not drawn.
                container.setVisibility(0);
                container.startAnimation(animation);
                return;
            }
            case 1: {
                ToolbarActionListener listener = this.owner.host.host;
                OptionsFragment optionsFragment = new OptionsFragment();
                ((MainActivity) listener).replaceFragment(optionsFragment);
                return;
            }
            case 2:
                RecentsPanel2.animateRecentsForExplore(this.owner.host.tutorialPanel, true);
                return;
            default: {
                androidx.fragment.app.Fragment fragment = this.owner.host;
                HostActivity activity = (HostActivity) fragment.getActivity();
                if (activity != null) {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.setType("*/*");
                    intent.addFlags(1);
                    try {
                        fragment.startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, 2131755404, 1).show();
                    }
                }
                return;
            }
        }
    }
}
