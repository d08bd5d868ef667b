/*
 * Runs one of four main-screen actions chosen by kind, posted by MainCallbacks through
 * MainFragment.runDelayed. Kind 0 shows the projects recents panel, 1 launches the system document
 * picker, 2 replaces the fragment with a ContentFragment, and any other kind opens the profile
 * overlay.
 */
package app.ui;

import app.host.HostActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;


import com.jallevex.logiccircuitsimulatorpro.MainActivity;

public final class DrawerActionRunnable implements Runnable {
    public final int kind;
    public final MainCallbacks owner;

    public DrawerActionRunnable(MainCallbacks owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        MainCallbacks mainCallbacks = this.owner;
        switch (i) {
            case 0:
                RecentsPanel2.animateRecentsForMain(mainCallbacks.owner.projectsTab, true);
                return;
            case 1:
                androidx.fragment.app.Fragment fragment = mainCallbacks.owner;
                // The picker is launched only when the fragment has a host activity, which the
                // failure toast also needs.
                HostActivity h = ((BaseFragment) fragment).getHostActivity();
                if (h != null) {
                    // Accepts any MIME type and grants read access to the returned URI (flag 1);
                    // the result comes back to the fragment under request code 1.
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.setType("*/*");
                    intent.addFlags(1);
                    try {
                        fragment.startActivityForResult(intent, 1);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(h, 2131755404, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            case 2:
                ((MainActivity) mainCallbacks.owner.activityCallback).replaceFragment(new ContentFragment());
                return;
            default:
                AvatarPicker avatarPicker = mainCallbacks.owner.profileTab;
                View view = avatarPicker.container;
                // The profile is loaded only while avatarChanged is false.
                if (!avatarPicker.avatarChanged) {
                    avatarPicker.loadProfile();
                }
                ((MainFragment) avatarPicker.host).drawerLayout.setDrawerLockMode(1);
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(200);
                view.setVisibility(0);
                view.startAnimation(alphaAnimation);
                return;
        }
    }
}
