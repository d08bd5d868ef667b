/*
 * Home screen fragment: a drawer layout with bottom navigation, a project list, tutorial and
 * settings panels, a profile card and a banner that tracks premium and billing state. r builds the
 * views and helpers, restores the saved tab and profile card, and adds the toolbar holder to
 * AppStorage.observers; y saves that state and s removes the observer. x subscribes to
 * PremiumState and replays the premium callbacks, and v unsubscribes. Tutorials and the editor
 * open through host cast to MainActivity, either at once or through a task posted on the drawer,
 * where each repost cancels the pending one so only the latest request runs.
 */
package app.board.fragment;

import app.host.HostActivity;

import app.ui.ActionRunnable;
import app.ui.BaseFragment;
import app.ui.TabSwitchTask;
import app.ui.EditorFragment;
import app.ui.ElementSelectionListener;
import app.ui.LoadFilesTask;
import app.ui.RecentsPanel;
import app.ui.RecentsPanel2;
import app.ui.ScrollState;
import app.ui.SelectionLayoutListener;
import app.ui.ToolbarActionListener;
import app.ui.TutorialFragment;
import app.ui.AvatarPicker;
import app.premium.PremiumListener;
import app.premium.PremiumState;
import app.util.AppUtils;
import actions.DeferredAction;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.BottomNavigationBarView;
import com.google.android.gms.internal.ads.Nu;

import storage.AppStorage;
import library.LibraryTab;
import overlay.OverlayHelper;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.util.HashSet;

public class HomeFragment extends BaseFragment implements PremiumListener {

    public BottomNavigationBarView bottomBar;
    /**
     * Selected bottom-nav item id, starting on projects; y saves it under "current_tab" and r
     * reads it back.
     */
    public int currentTab = R.id.bottom_nav_projects;
    public ActivityCallbacks pagerState;
    public LibraryTab projectList;
    public DrawerLayout drawer;
    public View addButton;
    public View profileView;
    public AvatarPicker profileCard;
    public ScrollState settingsPanel;
    public RecentsPanel2 tutorialPanel;
    public ElementSelectionListener callback;
    public ToolbarActionListener host;
    public RecentsPanel toolbarHolder;
    public OverlayHelper adLoader;
    public View offlineBanner;
    public View emptyView;
    /**
     * Runnable that openProject posts with a 100 ms delay; its extra field carries the project
     * name to open.
     */
    public final ActionRunnable projectNameTask = new ActionRunnable(this, 2);
    /**
     * Runnable that navigateTo posts with a 200 ms delay; pendingValue carries the item id to
     * open.
     */
    public final TabSwitchTask tabSwitchTask = new TabSwitchTask(this, 1);

    public HomeFragment() {}

    public final EmptySlideCallback drawerListener = new EmptySlideCallback();

    public final ViewClickListener tabListener = new ViewClickListener(this, 0);

    public final ViewClickListener addClickListener = new ViewClickListener(this, 1);

    /**
     * With delayed set, any pending switch is cancelled before reposting, so calls within 200 ms
     * collapse to the last itemId. Otherwise a tutorial fragment for itemId replaces the current
     * one at once, and nothing happens while host is null. drawer must already exist, so this only
     * works after r has run.
     */
    public static void navigateTo(final HomeFragment fragment, int itemId, boolean delayed) {
        if (delayed) {
            fragment.drawer.removeCallbacks(fragment.tabSwitchTask);
            fragment.tabSwitchTask.pendingValue = itemId;
            fragment.drawer.postDelayed(fragment.tabSwitchTask, 200);
            return;
        }
        if (fragment.host != null) {
            TutorialFragment tutFragment = TutorialFragment.newInstance(itemId);
            ((MainActivity) fragment.host).replaceFragment(tutFragment);
        }

    }

    /**
     * Same debounce as navigateTo, but with a 300 ms delay and an arbitrary runnable stored in
     * drawerTask's p field; a second call before the delay ends replaces the first runnable.
     */
    public static void postDrawerTask(final HomeFragment fragment, Runnable runnable) {
        Nu nu = fragment.drawerTask;
        fragment.drawer.removeCallbacks(nu);
        nu.p = runnable;
        fragment.drawer.postDelayed(nu, 300);
    }

    /**
     * The bar and toolbar holder are updated first; then the add button is hidden on the explore
     * and profile tabs and shown for any other id.
     */
    public static void selectTab(final HomeFragment fragment, int tabId) {
        fragment.currentTab = tabId;
        fragment.bottomBar.setSelected(tabId);
        fragment.toolbarHolder.updateEmptyViewAlt();
        if (tabId == R.id.bottom_nav_explore) {
            fragment.addButton.setVisibility(View.GONE);
            return;
        }
        if (tabId == R.id.bottom_nav_profile) {
            fragment.addButton.setVisibility(View.GONE);
            return;
        }
        fragment.addButton.setVisibility(View.VISIBLE);
    }

    /**
     * Single shared runnable that postDrawerTask reuses for every posted action.
     */
    public final Nu drawerTask = new Nu(this, 18);

    @Override
    public final boolean onBackPressed() {
        // The profile card gets the first chance to consume back; the drawer is consulted only
        // when fadeOutAndUnlock returns false.
        boolean handled = AvatarPicker.fadeOutAndUnlock(this.profileCard);
        if (!handled) {
            // 8388611 is Gravity.START
            View leftDrawerView = this.drawer.f(8388611);
            if (leftDrawerView != null) {
                // Back counts as handled only when the start-side drawer view exists and
                // DrawerLayout.l accepts it; in that case c is called with the same gravity.
                handled = DrawerLayout.l(leftDrawerView);
            } else {
                handled = false;
            }
            if (handled) {
                this.drawer.c(8388611);
                handled = true;
            }
        }
        if (!handled) {
            this.toolbarHolder.getClass();
        }
        // Returning false lets the caller fall through to its own back handling.
        return handled;
    }

    /**
     * Any tab other than projects or explore, including profile, closes the settings panel.
     */
    public static void hidePanel(final HomeFragment homeFragment, int tab) {

        if (tab == R.id.bottom_nav_projects) {
            RecentsPanel.toggleRecentsPanel(homeFragment.toolbarHolder, false);
        } else if (tab == R.id.bottom_nav_explore) {
            RecentsPanel2.animateRecentsForExplore(homeFragment.tutorialPanel, false);
        } else {
            ScrollState.togglePanel(homeFragment.settingsPanel, false);
        }

    }

    public final DeferredAction backHandler = new DeferredAction(24, this);
    public final HashSet itemSet = new HashSet<>();

    @Override
    public final void y(Bundle outState) {
        outState.putInt("current_tab", currentTab);
        toolbarHolder.getClass();
        // Profile fields are written only while the card is visible; r restores them only when
        // profile_visible is true, so a hidden card stays hidden.
        if (profileCard.container.getVisibility() == View.VISIBLE) {
            outState.putBoolean("profile_visible", true);
            outState.putString("profile_name", profileCard.dialog.getName());
            outState.putParcelable("profile_avatar", profileCard.avatarUri);
        }
    }

    /**
     * Order matters for the banner: onPremiumGranted sets its visibility, onBillingReady may set
     * the full-version subtitle, and onPremiumStatusChanged runs last so its ad-free text wins.
     */
    @Override
    public final void x() {
        P = true;
        PremiumState.listeners.add(this);
        onPremiumGranted();
        onBillingReady();
        onPremiumStatusChanged();
    }

    /**
     * Undoes the AppStorage.observers.add done at the end of r.
     */
    @Override
    public final void s() {
        RecentsPanel holder = toolbarHolder;
        AppStorage.observers.remove(holder);
        P = true;
    }

    /**
     * Pairs with x by removing this fragment from PremiumState.listeners.
     */
    @Override
    public final void v() {
        P = true;
        PremiumState.listeners.remove(this);
    }

    @Override
    public final void refreshState() {
        HostActivity ctx = this.h();
        if (ctx != null) {
            // The banner is hidden when any of the three premium checks passes, and shown only
            // when all three fail.
            offlineBanner.setVisibility((PremiumState.markPremium(ctx) || PremiumState.isHardPremiumUnlocked(ctx) || PremiumState.isOldUserFlag(ctx)) ? View.GONE : View.VISIBLE);
        }
        // When h() was null the visibility was not refreshed, and the subtitle is left as is
        // even if the banner is visible.
        if (ctx != null && offlineBanner.getVisibility() == View.VISIBLE) {
            ((TextView) offlineBanner.findViewById(R.id.tv_subtitle))
                    .setText(
                            ctx.getString(R.string.err_library_not_loaded)
                    );
        }
        // The subtitle keeps the last text applied: err_library_not_loaded, then
        // action_get_full_version if a billing result exists, then now_ad_free if product details
        // were checked. For example, a visible banner with a billing result present and the flag
        // unset ends with action_get_full_version.
        onBillingReady();
        onPremiumStatusChanged();
    }

    @Override
    public final void setHost(ToolbarActionListener listener) {
        host = listener;
    }

    @Override
    public final void setCallback(ElementSelectionListener listener) {
        callback = listener;
    }

    /**
     * When animate is set, projectNameTask is posted after 100 ms and any earlier pending open is
     * cancelled, so only the latest name is used. Otherwise an EditorFragment with the name under
     * "project_name" replaces this fragment, which is skipped when host is null.
     */
    public final void openProject(String name, boolean animate) {
        if (animate) {
            View drawer = this.drawer;
            ActionRunnable task = projectNameTask;
            drawer.removeCallbacks(task);
            task.extra = name;
            this.drawer.postDelayed(task, 100);
        } else if (this.host != null) {
            EditorFragment editor = new EditorFragment();
            Bundle args = new Bundle();
            args.putString("project_name", name);
            editor.setArguments(args);
            ((MainActivity) this.host).replaceFragment(editor);
        }
    }

    @Override
    public final View r(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Any throwable from the right-to-left background tweak is swallowed, leaving the layout's
        // default scale type.
        try {
            if (container.getContext().getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL) {
                ImageView bg = view.findViewById(R.id.backimage);
                bg.setScaleType(ImageView.ScaleType.FIT_END);
            }
        } catch (Throwable ignored) {
        }
        drawer = view.findViewById(R.id.drawer_layout);
        drawer.a(drawerListener);
        bottomBar = view.findViewById(R.id.activity_main_bottom_nav);
        bottomBar.setListener(tabListener);
        toolbarHolder = new RecentsPanel(this, view.findViewById(R.id.toolbar_holder));
        profileView = view.findViewById(R.id.avatar_button);
        addButton = view.findViewById(R.id.fab_add);
        addButton.setOnClickListener(addClickListener);
        profileCard = new AvatarPicker(this, view.findViewById(R.id.profile_card_container));
        projectList = new LibraryTab(this, view.findViewById(R.id.projects_fragment_container));
        pagerState = new ActivityCallbacks(this);
        tutorialPanel = new RecentsPanel2(this, view.findViewById(R.id.tutorial_holder));
        settingsPanel = new ScrollState(this, view.findViewById(R.id.settings_fragment_container));
        emptyView = view.findViewById(R.id.empty_view);
        offlineBanner = view.findViewById(R.id.banner_offline);
        // offlineBanner must already be assigned here, because onPremiumStatusChanged writes its
        // subtitle. Without a host activity the banner keeps the layout's visibility and subtitle.
        HostActivity ctx = h();
        if (ctx != null) {
            offlineBanner.setVisibility((PremiumState.markPremium(ctx) || PremiumState.isHardPremiumUnlocked(ctx) || PremiumState.isOldUserFlag(ctx)) ? View.GONE : View.VISIBLE);
            TextView subtitle = offlineBanner.findViewById(R.id.tv_subtitle);
            if (AppUtils.hasBillingResult(ctx)) {
                subtitle.setText(R.string.action_get_full_version);
            } else {
                subtitle.setText(ctx.getString(R.string.err_library_not_loaded));
            }
            onPremiumStatusChanged();
        }
        // Taps on the banner and on the dismiss button go through ViewClickListener kinds 2 and 3.
        offlineBanner.setOnClickListener(new ViewClickListener(this, 2));
        view.findViewById(R.id.dismiss_banner_btn).setOnClickListener(new ViewClickListener(this, 3));
        view.getViewTreeObserver().addOnGlobalLayoutListener(new SelectionLayoutListener(this, view, 1));
        // Restoration runs only on recreation; missing keys keep the current tab and leave the
        // profile card hidden.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("current_tab", currentTab);
            toolbarHolder.getClass();
            AvatarPicker picker = profileCard;
            if (savedInstanceState.getBoolean("profile_visible", false)) {
                picker.loadProfile();
                picker.container.setVisibility(View.VISIBLE);
                picker.dialog.setName(savedInstanceState.getString("profile_name", ""));
                picker.loadAvatar(savedInstanceState.getParcelable("profile_avatar"));
            }
        }
        // h() may be null at this point; onPremiumGranted attaches ads only once adLoader exists
        // and a host is present.
        adLoader = new OverlayHelper(this.h(), (ViewGroup) view, new ActivityCallbacks(this));
        // SERIAL_EXECUTOR runs this load one task at a time, after any earlier tasks queued on the
        // same executor.
        new LoadFilesTask(this, 1).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        RecentsPanel holder = toolbarHolder;
        // Registered last, once toolbarHolder exists; s removes it again.
        AppStorage.observers.add(holder);

        return view;
    }

    @Override
    public final void onBillingReady() {
        HostActivity ctx = this.h();
        // Without a host or a billing result, the subtitle is left untouched and
        // onPremiumStatusChanged is not called.
        if (ctx == null || !AppUtils.hasBillingResult(ctx)) {
            return;
        }
        ((TextView) offlineBanner.findViewById(R.id.tv_subtitle)).setText(R.string.action_get_full_version);
        onPremiumStatusChanged();
    }

    @Override
    public final void onPremiumStatusChanged() {
        // When the static productDetailsChecked flag is set, the subtitle becomes now_ad_free
        // whatever text it held; otherwise nothing changes.
        if (AppUtils.productDetailsChecked) {
            TextView subtitle = offlineBanner.findViewById(R.id.tv_subtitle);
            subtitle.setText(R.string.now_ad_free);
        }
    }

    @Override
    public final void onPremiumGranted() {
        ViewGroup group = (ViewGroup) this.R;
        HostActivity ctx = this.h();
        // Ads are attached only after r has created adLoader, and only while both the view in R
        // and a host activity exist.
        if (adLoader != null && group != null && ctx != null) {
            OverlayHelper.attach(ctx, group);
        }
        if (ctx != null) {
            boolean premiumValue;
            // The banner is shown only when all three premium checks fail, the same rule used in
            // refreshState and r.
            premiumValue = !(PremiumState.markPremium(ctx) || PremiumState.isHardPremiumUnlocked(ctx) || PremiumState.isOldUserFlag(ctx));
            offlineBanner.setVisibility(premiumValue ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void o(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0, Activity.RESULT_CANCELED, drops the result for every request.
        if (resultCode == 0) return;
        // Request 0 passes the returned URI to the profile card's avatar; a result without data is
        // ignored.
        if (requestCode == 0) {
            AvatarPicker picker = this.profileCard;
            if (data != null && data.getData() != null) {
                picker.loadAvatar(data.getData());
            }
        } else if (requestCode == 1) {
            // Request 1 copies the stream behind the returned URI into the project path through
            // AppStorage, using the buffer size AppStorage reports for the activity.
            androidx.fragment.app.Fragment fragA = pagerState.host;
            if (data == null || data.getData() == null) return;
            try {
                AppStorage.writeStream(null,
                        AppStorage.wrapStream(fragA.getActivity().getContentResolver().openInputStream(data.getData()), AppStorage.getBufferSize(fragA.getActivity())),
                        new File(AppStorage.getProjectPath(fragA.getContext())), null);
            } catch (Throwable ignored) {
                // Any failure, including a detached fragment, ends in a long error toast when a
                // context is still available.
                if (fragA.getContext() != null) {
                    Toast.makeText(fragA.getContext(), R.string.msg_error_loading, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
