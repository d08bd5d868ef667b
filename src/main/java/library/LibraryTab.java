package library;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.MainFragment;
import app.ui.RecentsAdapter;
import app.util.AppUtils;

import com.jallevex.logiccircuitsimulatorpro.R;

/**
 * The profile card at the top of the home screen's drawer: avatar, name and how many projects
 * the user has. It is refreshed when the projects or the profile change.
 */
public final class LibraryTab {
    public final MainFragment owner;
    public final ViewGroup container;

    public LibraryTab(MainFragment owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
        container.setOnClickListener(v -> owner.fragmentRef.update());
        refreshTab(this);
    }

    public static void refreshTab(LibraryTab tab) {
        if (tab == null || tab.owner.getActivity() == null) {
            return;
        }
        ((ImageView) tab.container.findViewById(R.id.library_avatar)).setImageBitmap(AppUtils.getAvatar(tab.owner.getActivity()));
        ((TextView) tab.container.findViewById(R.id.library_name)).setText(AppUtils.getUsername(tab.owner.getHostActivity()));
        int projects = tab.owner.homeTab == null ? 0 : ((RecentsAdapter) tab.owner.homeTab.adapter).items.size();
        ((TextView) tab.container.findViewById(R.id.library_projects)).setText(
                tab.container.getResources().getString(R.string.my_projects) + ": " + projects);
    }
}
