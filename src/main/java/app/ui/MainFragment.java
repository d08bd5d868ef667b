/*
 * Runs the app's main screen. onCreateView inflates the layout, wires the drawer, bottom
 * navigation and floating button to shared listener objects, builds one helper object per tab
 * panel, and sets up the premium header bar from cached preferences. Tab changes go through
 * selectTab, which records the current tab, updates the bottom bar and decides whether the
 * floating button shows. Delayed actions are posted on drawerLayout using reusable runnables, so a
 * newer request replaces a pending one. The recents panel is registered with AppStorage while the
 * view exists and the fragment with PremiumState while resumed, and the current tab, a timestamp
 * and an open profile editor survive through the instance state bundle.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import library.LibraryTab;
import app.overlay.OverlayHelper;
import app.premium.PremiumListener;
import app.premium.PremiumState;
import storage.AppStorage;
import app.util.AppUtils;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.BottomNavigationBarView;
import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;
import com.jallevex.logiccircuitsimulatorpro.ui.RecentsRecyclerView;
import com.jallevex.logiccircuitsimulatorpro.ui.UploaderLayout;
import com.google.android.gms.internal.ads.Nu;

import java.io.File;
import java.util.HashSet;
import java.util.Objects;

public class MainFragment extends BaseFragment implements PremiumListener {

    public DrawerLayout drawerLayout;
    public BottomNavigationBarView bottomNav;
    public RecentsPanel homeTab;

    public View fab;
    public ToolbarActionListener activityCallback;
    public ElementSelectionListener parentCallback;
    public View menuButton;
    public View titleBar;
    /**
     * Milliseconds from System.currentTimeMillis(). It is set at creation, restored from the "ts"
     * key, and refreshed each time the user leaves one of the four known tabs.
     */
    public long timestamp;
    /**
     * Menu id of the shown tab, one of nav_gallery, nav_projects_tab, nav_view or nav_camera;
     * saved under "current_tab".
     */
    public int currentTab = R.id.nav_gallery;
    public AvatarPicker profileTab;
    public LibraryTab libraryTab;
    public MainCallbacks fragmentRef;
    public ViewGroup uploaderContainer;
    public OverlayHelper overlayHelper;
    public RecentsPanel2 projectsTab;
    public ScrollState examplesTab;
    public ExploreTab exploreTab;
    public View headerView;
    public View emptyView;

    /**
     * The runnables below are created once and reused, so removeCallbacks on the same instance can
     * cancel a pending post before a new one is queued.
     */
    public final ActionRunnable openProjectTask = new ActionRunnable(this, 1);
    public final TabSwitchTask tabSwitchTask = new TabSwitchTask(this, 0);
    public final NavClickListener menuClickListener = new NavClickListener(this, 0);
    public final DrawerStateListener drawerListener = new DrawerStateListener(this, 1);
    public final NavClickListener bottomNavListener = new NavClickListener(this, 1);
    public final NavClickListener fabClickListener = new NavClickListener(this, 2);
    public final Nu delayedTask = new Nu(this, 15);
    public final app.dispatch2.ActionRunnable layoutListener = new app.dispatch2.ActionRunnable(13, this);
    public final HashSet pendingTasks = new HashSet<>();

    /**
     * Runs action 300 ms later through the drawer view. A second call within that time cancels the
     * first, because both use the single delayedTask whose p field is overwritten, so only the
     * latest action runs.
     */
    public static void runDelayed(MainFragment fragment, Runnable action) {
        View drawer = fragment.drawerLayout;
        Nu task = fragment.delayedTask;
        drawer.removeCallbacks(task);
        task.p = action;
        fragment.drawerLayout.postDelayed(task, 300L);
    }

    /**
     * With delayed set, the index is stored on the shared tab switch task and posted after 200 ms,
     * replacing any pending switch. Otherwise a TutorialFragment for the index replaces this
     * screen at once, but only when an activity callback is set, and that callback must be a
     * MainActivity.
     */
    public static void selectTab(MainFragment fragment, int index, boolean delayed) {
        TabSwitchTask task = fragment.tabSwitchTask;
        if (delayed) {
            fragment.drawerLayout.removeCallbacks(task);
            task.pendingValue = index;
            fragment.drawerLayout.postDelayed(task, 200L);
            return;
        }
        ToolbarActionListener callback = fragment.activityCallback;
        if (callback != null) {
            TutorialFragment category = TutorialFragment.newInstance(index);
            ((MainActivity) callback).replaceFragment(category);
        }
    }

    /**
     * Leaving any of the four known tabs stamps the current time; an unknown previous id keeps the
     * old stamp. The floating button stays visible only on nav_gallery or an unrecognised id: for
     * example, switching to nav_view hides it and switching back to nav_gallery shows it again.
     */
    public static void selectTab(MainFragment fragment, int tabId) {
        int previousTab = fragment.currentTab;
        if (previousTab == R.id.nav_gallery) {
            System.currentTimeMillis();
            fragment.timestamp = System.currentTimeMillis();
        } else if (previousTab == R.id.nav_projects_tab) {
            System.currentTimeMillis();
            fragment.timestamp = System.currentTimeMillis();
        } else if (previousTab == R.id.nav_view) {
            System.currentTimeMillis();
            fragment.timestamp = System.currentTimeMillis();
        } else if (previousTab == R.id.nav_camera) {
            System.currentTimeMillis();
            fragment.timestamp = System.currentTimeMillis();
        }
        fragment.currentTab = tabId;
        fragment.bottomNav.setSelected(tabId);
        fragment.homeTab.updateEmptyView();
        if (tabId == R.id.nav_projects_tab) {
            fragment.fab.setVisibility(View.GONE);
            return;
        }
        if (tabId == R.id.nav_view) {
            fragment.fab.setVisibility(View.GONE);
            return;
        }
        if (tabId == R.id.nav_camera) {
            fragment.fab.setVisibility(View.GONE);
            return;
        }
        fragment.fab.setVisibility(View.VISIBLE);
    }

    /** A tab became the shown one: the bottom bar and the screen follow it. */
    public static void highlightTab(MainFragment fragment, int tabId) {
        selectTab(fragment, tabId);
    }

    public static void notifyPanelChanged(MainFragment fragment, int tabId) {
        selectTab(fragment, tabId);
    }

    /**
     * Tapping the tab that is already shown asks that tab's helper to reset with false; an id
     * outside the four tabs does nothing.
     */
    public static void reselectTab(MainFragment fragment, int tabId) {
        if (tabId == R.id.nav_gallery) {
            RecentsPanel.toggleRecentsPanelMain(fragment.homeTab, false);
            return;
        }
        if (tabId == R.id.nav_projects_tab) {
            RecentsPanel2.animateRecentsForMain(fragment.projectsTab, false);
            return;
        }
        if (tabId == R.id.nav_view) {
            ScrollState.reset(fragment.examplesTab, false);
            return;
        }
        if (tabId == R.id.nav_camera) {
            ExploreTab.animateVisibility(fragment.exploreTab, false);
        }
    }

    /**
     * Back is consumed by the first step that handles it: the profile editor, then an open start
     * drawer (8388611 is Gravity.START), then the explore tab's circuit dialog, then the uploader
     * overlay. Returning false lets the host handle Back.
     */
    @Override
    public final boolean onBackPressed() {
        boolean handled = AvatarPicker.fadeOutAndUnlockAlt(this.profileTab);
        boolean dialogHandled = false;
        if (!handled) {
            if (this.drawerLayout.isDrawerOpen(8388611)) {
                this.drawerLayout.closeDrawer(8388611);
                handled = true;
            }
        }

        if (!handled) {
            this.homeTab.getClass();
        }

        if (!handled) {
            ExploreTab explore = this.exploreTab;
            ViewGroup panel = (ViewGroup) explore.holder;
            ViewGroup dialogContainer = (ViewGroup) explore.wrapper;
            // A visible dialog container takes precedence over the panel. If it is visible but
            // empty, the panel is not checked and nothing is popped here.
            if (dialogContainer.getVisibility() == View.VISIBLE) {
                if (dialogContainer.getChildCount() > 0) {
                    dialogHandled = ((CircuitExploreDialog) dialogContainer.getChildAt(0)).popCircuit();
                }
            } else if (panel.getVisibility() == View.VISIBLE && panel.getChildCount() > 0) {
                dialogHandled = ((CircuitExploreDialog) panel.getChildAt(0)).popCircuit();
            }
            if (dialogHandled) {
                handled = true;
            }
        }

        if (!handled && this.dismissUploader()) {
            return true;
        }

        return handled;
    }

    @Override
    public final void refreshHeader() {
        // The bar shows only for users with none of the three premium flags; the text set here can
        // be overwritten by the two calls at the end.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            this.titleBar.setVisibility(!PremiumState.markPremium(activity) && !PremiumState.isHardPremiumUnlocked(activity)
                    && !PremiumState.isOldUserFlag(activity) ? View.VISIBLE : View.GONE);
        }

        // If the activity is null the bar's text is left as is.
        if (activity != null && this.titleBar.getVisibility() == View.VISIBLE) {
            ((TextView) this.titleBar.findViewById(R.id.head_age_text)).setText(activity.getString(R.string.free_version));
        }

        // Order matters: onBillingReady may set activate_premium_title2, then
        // onPremiumStatusChanged may replace it with activate_premium_title5, so the last text
        // that applies wins.
        this.onBillingReady();
        this.onPremiumStatusChanged();
    }

    @Override
    public final void setActivityCallback(ToolbarActionListener callback) {
        this.activityCallback = callback;
    }

    @Override
    public final void setParentCallback(ElementSelectionListener callback) {
        this.parentCallback = callback;
    }

    /**
     * Hiding the overlay also drops the uploader's load task reference, so ClickDispatcher3's open
     * branch starts a new load next time. Returns false when the overlay was already hidden.
     */
    public final boolean dismissUploader() {
        if (this.uploaderContainer.getVisibility() == View.VISIBLE) {
            this.uploaderContainer.setVisibility(View.GONE);
            ((UploaderLayout) this.uploaderContainer.findViewById(R.id.publisher_container)).loadTask = null;
            return true;
        }
        return false;
    }

    /**
     * In delayed mode the name is handed to the shared openProjectTask and posted after 100 ms,
     * replacing any pending open. Otherwise an EditorFragment receives the name under
     * "project_name" and replaces this screen through the activity callback, which must be a
     * MainActivity; with no callback set, nothing opens.
     */
    public final void openProject(String projectName, boolean delayed) {
        if (delayed) {
            if (!Objects.equals(this.getContext().getString(R.string.addition_example), projectName)
                    && !Objects.equals(this.getContext().getString(R.string.flip_flop_example), projectName)
                    && !Objects.equals(this.getContext().getString(R.string.multiplexers_example), projectName)
                    && !Objects.equals(this.getContext().getString(R.string.settings_name), projectName)) {
                Objects.equals(this.getContext().getString(R.string.driver_example), projectName);
            }

            View drawer = this.drawerLayout;
            ActionRunnable task = this.openProjectTask;
            drawer.removeCallbacks(task);
            task.extra = projectName;
            this.drawerLayout.postDelayed(task, 100L);
            return;
        }
        ToolbarActionListener callback = this.activityCallback;
        if (callback != null) {
            EditorFragment editor = new EditorFragment();
            Bundle arguments = new Bundle();
            arguments.putString("project_name", projectName);
            editor.setArguments(arguments);
            ((MainActivity) callback).replaceFragment(editor);
        }
    }

    @Override
    public final void onPremiumStatusChanged() {
        // Acts only after product details were checked. It is called after the other header
        // updates, so its text takes priority.
        if (AppUtils.productDetailsChecked) {
            ((TextView) this.titleBar.findViewById(R.id.head_age_text)).setText(R.string.activate_premium_title5);
        }
    }

    @Override
    public final void onBillingReady() {
        FragmentActivity activity = this.getActivity();
        // Without an activity or a billing result, the header text is left unchanged and
        // onPremiumStatusChanged is not reached from here.
        if (activity == null || !AppUtils.hasBillingResult(activity)) {
            return;
        }
        ((TextView) this.titleBar.findViewById(R.id.head_age_text)).setText(R.string.activate_premium_title2);
        this.onPremiumStatusChanged();
    }

    @Override
    public final void onPremiumGranted() {
        // The overlay is attached only once onCreateView has built overlayHelper and while the
        // view and activity exist. The bar visibility is then recomputed from the premium flags,
        // which can hide it after a purchase.
        ViewGroup root = (ViewGroup) this.getView();
        FragmentActivity activity = this.getActivity();
        if (this.overlayHelper != null && root != null && activity != null) {
            OverlayHelper.attach(activity, root);
        }

        if (activity != null) {
            this.titleBar.setVisibility(!PremiumState.markPremium(activity) && !PremiumState.isHardPremiumUnlocked(activity)
                    && !PremiumState.isOldUserFlag(activity) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED, so cancelled picks are ignored. Request 0
        // carries an image for the profile avatar. Request 1 carries a circuit file, which is
        // read, given a new project name and saved into the projects directory without a callback.
        if (resultCode != 0) {
            if (requestCode == 0) {
                AvatarPicker profile = this.profileTab;
                profile.getClass();
                if (data != null && data.getData() != null) {
                    profile.loadAvatar(data.getData());
                    return;
                }
            } else if (requestCode == 1) {
                Fragment owner = this.fragmentRef.owner;
                if (data != null && data.getData() != null) {
                    try {
                        AppStorage.save(null,
                                AppStorage.loadFromStream(owner.getActivity().getContentResolver().openInputStream(data.getData()),
                                        AppStorage.newProjectName(((BaseFragment) owner).getHostActivity())),
                                new File(AppStorage.getProjectsDir(owner.getContext())), null);
                        return;
                    } catch (Throwable e) {
                        // Any read or save failure shows a long toast (duration 1), but only when
                        // the owning fragment still has a context.
                        if (owner.getContext() != null) {
                            Toast.makeText(owner.getContext(), R.string.error_loading, 1).show();
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        try {
            // Layout direction 1 is right to left, so the header icon is aligned to the end; any
            // failure here keeps the default scale type.
            if (container.getContext().getResources().getConfiguration().getLayoutDirection() == 1) {
                ((ImageView) view.findViewById(R.id.head_age_icon)).setScaleType(ImageView.ScaleType.FIT_END);
            }
        } catch (Throwable ignored) {
        }

        this.menuButton = view.findViewById(R.id.btn_home_menu);
        this.drawerLayout = (DrawerLayout) view.findViewById(R.id.main_drawer);
        this.menuButton.setOnClickListener(this.menuClickListener);
        this.drawerLayout.addDrawerListener(this.drawerListener);
        this.bottomNav = (BottomNavigationBarView) view.findViewById(R.id.bottom_navigation);
        this.bottomNav.setListener(this.bottomNavListener);
        this.homeTab = new RecentsPanel(this, (ViewGroup) view.findViewById(R.id.nav_home));
        this.headerView = view.findViewById(R.id.main_header);
        this.fab = view.findViewById(R.id.fab_new_project);
        this.fab.setOnClickListener(this.fabClickListener);
        this.profileTab = new AvatarPicker(this, (ViewGroup) view.findViewById(R.id.nav_profile));
        this.libraryTab = new LibraryTab(this, (ViewGroup) view.findViewById(R.id.nav_library));
        this.fragmentRef = new MainCallbacks(this);
        this.projectsTab = new RecentsPanel2(this, (ViewGroup) view.findViewById(R.id.nav_projects));
        this.examplesTab = new ScrollState(this, (ViewGroup) view.findViewById(R.id.nav_examples));
        this.exploreTab = new ExploreTab(this, (ViewGroup) view.findViewById(R.id.nav_explore));
        this.uploaderContainer = (ViewGroup) view.findViewById(R.id.publisher_overlay);
        this.emptyView = view.findViewById(R.id.empty_recent_state);
        this.titleBar = view.findViewById(R.id.head_premium_bar);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Free means none of the three premium checks hold; only then do the premium bar and
            // both free version dots show.
            boolean isFree = !PremiumState.markPremium(activity) && !PremiumState.isHardPremiumUnlocked(activity)
                    && !PremiumState.isOldUserFlag(activity);
            this.titleBar.setVisibility(isFree ? View.VISIBLE : View.GONE);
            TextView label = (TextView) this.titleBar.findViewById(R.id.head_age_text);
            // The label starts as free_version unless a billing result exists, and
            // onPremiumStatusChanged may then replace it.
            if (AppUtils.hasBillingResult(activity)) {
                label.setText(R.string.activate_premium_title2);
            } else {
                label.setText(activity.getString(R.string.free_version));
            }

            this.onPremiumStatusChanged();
            if (isFree) {
                view.findViewById(R.id.free_version_dot).setVisibility(View.VISIBLE);
                view.findViewById(R.id.free_version_dot_top).setVisibility(View.VISIBLE);
            }

            // The can_upload preference, default false, is read when the AppUtils.canUpload cache
            // is empty and then stored there. When the value is false, the upload grid button is
            // hidden.
            Boolean cachedCanUpload = AppUtils.canUpload;
            boolean canUpload;
            if (cachedCanUpload != null) {
                canUpload = cachedCanUpload;
            } else {
                canUpload = activity.getPreferences(0).getBoolean("can_upload", false);
                AppUtils.canUpload = canUpload;
            }

            if (!canUpload) {
                view.findViewById(R.id.btn_grid_upload).setVisibility(View.GONE);
            }
        }

        this.titleBar.setOnClickListener(new NavClickListener(this, 3));
        view.findViewById(R.id.create_project_button).setOnClickListener(new NavClickListener(this, 4));
        view.getViewTreeObserver().addOnGlobalLayoutListener(new SelectionLayoutListener(this, view, 0));
        // Restoring mirrors onSaveInstanceState: the tab, the timestamp and, when it was open, the
        // profile editor with its name and avatar. A fresh start stamps the current time instead.
        if (savedState != null) {
            this.currentTab = savedState.getInt("current_tab", this.currentTab);
            this.homeTab.getClass();
            AvatarPicker profile = this.profileTab;
            profile.getClass();
            if (savedState.getBoolean("profile_visible", false)) {
                profile.loadProfile();
                profile.container.setVisibility(View.VISIBLE);
                profile.dialog.setName(savedState.getString("profile_name", ""));
                profile.loadAvatar((Uri) savedState.getParcelable("profile_avatar"));
            }

            this.timestamp = savedState.getLong("ts");
        } else {
            this.timestamp = System.currentTimeMillis();
        }

        // Only the panel of the current tab is made visible, and the floating button shows only
        // for nav_gallery; an unknown id changes neither.
        int tab = this.currentTab;
        if (tab == R.id.nav_gallery) {
            view.findViewById(R.id.nav_home).setVisibility(View.VISIBLE);
            this.fab.setVisibility(View.VISIBLE);
        } else if (tab == R.id.nav_projects_tab) {
            view.findViewById(R.id.nav_projects).setVisibility(View.VISIBLE);
            this.fab.setVisibility(View.GONE);
        } else if (tab == R.id.nav_view) {
            view.findViewById(R.id.nav_examples).setVisibility(View.VISIBLE);
            this.fab.setVisibility(View.GONE);
        } else if (tab == R.id.nav_camera) {
            view.findViewById(R.id.nav_explore).setVisibility(View.VISIBLE);
            this.fab.setVisibility(View.GONE);
        }

        this.overlayHelper = new OverlayHelper(this.getActivity(), (ViewGroup) view, new MainCallbacks(this));
        // LoadFilesTask runs on the serial executor, so it queues behind other serial AsyncTasks
        // rather than running in parallel with them.
        new LoadFilesTask(this, 0).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        RecentsPanel recents = this.homeTab;
        // The recents panel is registered with AppStorage here and removed in onDestroyView, which
        // ties the registration to the view's lifetime.
        AppStorage.listeners.add(recents);
        View recentsHost = view.findViewById(R.id.empty_recent_state);
        RecentsRecyclerView recentsList = this.homeTab.recentsList;
        recentsHost.addOnLayoutChangeListener(new PaddingLayoutListener(recentsList, recentsHost));
        Activity currentActivity = this.getActivity();
        if (currentActivity != null) {
            View options = view.findViewById(R.id.free_version_options);
            // The electro preference defaults to true and is cached in AppUtils.darkModeCache
            // after the first read. When it is false, the options view is hidden. When it is true,
            // the free version dot made visible above is hidden again, and the options button and
            // view get their click handlers.
            Boolean cachedElectro = AppUtils.darkModeCache;
            boolean showElectro;
            if (cachedElectro != null) {
                showElectro = cachedElectro;
            } else {
                showElectro = currentActivity.getPreferences(0).getBoolean("electro", true);
                AppUtils.darkModeCache = showElectro;
            }

            if (!showElectro) {
                options.setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.free_version_dot).setVisibility(View.GONE);
                view.findViewById(R.id.btn_electro_options).setOnClickListener(
                        new ClickDispatcher(options, currentActivity, 2));
                options.setOnClickListener(new ui.ClickAction(2, this));
            }
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        RecentsPanel recents = this.homeTab;
        AppStorage.listeners.remove(recents);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // PremiumState listeners are removed on pause and added again on resume, so premium
        // callbacks reach this fragment only while it is resumed. The explore tab's dialog
        // container and panel are hidden here as well.
        PremiumState.listeners.remove(this);
        ExploreTab.hideDialogContainer(this.exploreTab);
        ExploreTab.hidePanel(this.exploreTab);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PremiumState.listeners.add(this);
        // After registering, the header is refreshed in full, since status changes made while
        // paused were not delivered here.
        this.onPremiumGranted();
        this.onBillingReady();
        this.onPremiumStatusChanged();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Keys here must match those read in onCreateView. The profile entries are written only
        // while the profile container is visible.
        outState.putInt("current_tab", this.currentTab);
        outState.putLong("ts", this.timestamp);
        this.homeTab.getClass();
        AvatarPicker profile = this.profileTab;
        if (profile.container.getVisibility() == View.VISIBLE) {
            outState.putBoolean("profile_visible", true);
            outState.putString("profile_name", profile.dialog.getName());
            outState.putParcelable("profile_avatar", profile.avatarUri);
        }
    }
}
