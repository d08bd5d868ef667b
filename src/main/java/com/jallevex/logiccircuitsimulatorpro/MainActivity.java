/*
 * Sets up and hosts the app's single fragment container. The start sequence installs a crash
 * handler, sets a per-install logging id, records which sensors the device lacks and then checks
 * two agreements: when both are accepted it counts the launch and asks for ad consent, otherwise
 * it shows the agreement screen and records a trial start. It then creates or restores the first
 * fragment, applies the theme and draws the window edge to edge. Back presses are handled in a
 * fixed order: overlays first, then the current fragment, and after leaving an editor screen it
 * may show an interstitial to non-premium users. onCreateView reloads static drawing caches,
 * labels and a text paint in DrawableCache, CanvasText and AppUtils for other drawing code, and
 * key events reach the current fragment before the default handling.
 */
package com.jallevex.logiccircuitsimulatorpro;

import app.host.HostActivity;

import ads.InterstitialState;

import app.ui.ActionRunnable;
import app.ui.BaseFragment;
import ui.ClickAction;
import app.ui.ClickDispatcher;
import app.ui.EditorFragment;
import app.ui.ElementSelectionListener;
import app.ui.MainFragment;
import ui.StartupClickListener;
import app.ui.ThemeNotifyRunnable;
import app.ui.TimeStepListener;
import app.ui.ToolbarActionListener;

import app.ui.TutorialFragment;

import app.versions.registry.TaggedDelegate;

import androidx.core.view.ViewCompat;

import bars.SystemBarsHelper;

import edge.EdgeToEdgeHelper;


import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.jallevex.logiccircuitsimulatorpro.ui.StartupScreen;
import com.google.android.gms.internal.ads.Da;
import com.google.android.gms.internal.ads.H8;
import com.google.android.gms.internal.ads.Nu;
import com.google.android.gms.internal.ads.Wl;

import app.util3.Analytics;

import circuit.InputManager;

import androidx.appcompat.app.AppCompatDelegate;

import storage.AppStorage;

import app.util.AppUtils;

import app.premium.AdsManager;
import app.premium.ActivityHandle;
import app.premium.CanvasText;
import app.premium.DrawableCache;
import app.premium.PremiumListener;
import app.premium.PremiumState;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import unnamed.CustomizedExceptionHandler;

/**
 * Implements the selection, toolbar, premium and activity-handle interfaces so fragments and the
 * premium code can call back into it; fragments get this instance through setActivityCallback and
 * setParentCallback.
 */
public class MainActivity extends HostActivity
        implements ElementSelectionListener, ToolbarActionListener, PremiumListener, ActivityHandle {

    public static final int NO_FLAGS = 0;

    /**
     * Set true by showOverlay and showSwitchPanel and saved in onSaveInstanceState. When the
     * activity is recreated with it true, onCreate fades base_panel out again and clears it.
     */
    public boolean changeUI;
    /**
     * Wall-clock time when the first fragment was added; it is saved and restored across
     * recreation rather than being reset.
     */
    public long startTimeMillis;
    public boolean unusedFlag;

    /**
     * Stays null if its construction in onCreate throws.
     */
    public Wl adsHelper;
    /**
     * Holds the loaded interstitial in its ad field, plus firstAttempt, which limits the first-ad
     * analytics events in onBackPressed.
     */
    public InterstitialState interstitialState;
    /**
     * Flips on each editor back press that shows no ad, so tryShowInterstitial runs on every
     * second such press: the first press finds false, the second finds true.
     */
    public boolean backPressToggle;

    /**
     * Its visibility decides whether onBackPressed closes it and whether closeGoPremiumBanner
     * counts a close.
     */
    public View premiumBanner;

    /**
     * PremiumState.listeners registers these callbacks in onCreate, but their bodies are empty.
     */
    @Override public final void onPremiumStatusChanged() {}
    @Override public final void onBillingReady() {}
    @Override public final void onPremiumGranted() {}

    // ------------------------------------------------------------------------
    // Crash handler installed before super.onCreate starts
    // ------------------------------------------------------------------------
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler("StackTraces"));
        super.onCreate(savedInstanceState);

        // Install id for advanced logging, random on first run
        SharedPreferences logs = getPreferences(MODE_PRIVATE);
        // A stored 0 means no id has been saved yet. The UUID hash then becomes the id and is
        // written to preferences; if that hash were itself 0, a new id would be made on the next
        // launch.
        android.support.v4.media.session.a_2.b = logs.getInt("advanced_logging_id", 0);
        if (android.support.v4.media.session.a_2.b == 0) {
            android.support.v4.media.session.a_2.b = UUID.randomUUID().hashCode();
            SharedPreferences.Editor e = logs.edit();
            e.putInt("advanced_logging_id", android.support.v4.media.session.a_2.b);
            e.apply();
        }
        // The counter is read but not changed here. For example, id 42 and counter 3 give the
        // prefix "42 0 3 ".
        android.support.v4.media.session.a_2.c_2 = logs.getInt("advanced_logging_counter", 0);
        String loggingPrefix = android.support.v4.media.session.a_2.b + " 0 "
                + android.support.v4.media.session.a_2.c_2 + " ";

        // Remember sensor types this device lacks
        HashSet<Integer> unused = InputManager.excludedSensors;
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            if (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) == null) unused.add(8);
            if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) unused.add(5);
            if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) unused.add(2);
            if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) unused.add(1);
            if (sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) == null) unused.add(6);
        }

        // Must come before every findViewById below, since eula_root, the fragment container and
        // the panels all come from this layout.
        setContentView(R.layout.activity_main);

        // Manager for interstitials
        InterstitialState complex_ads = new InterstitialState(0);
        // Starts true so that the first editor back press can log the first-ad events.
        complex_ads.firstAttempt = true;
        interstitialState = complex_ads;

        // Ads helper; failures here are ignored
        try {
            adsHelper = new Wl(16, (byte) 0);
        } catch (Throwable ignored) {}

        // First-run flow: the EULA screen shows until both agreements are accepted
        Boolean eulaCached = AppUtils.eulaAccepted;
        boolean eulaAccepted;
        // Each agreement flag comes from its AppUtils cache when set. Otherwise it is read from
        // preferences and cached, so later reads skip preferences.
        if (eulaCached != null) {
            eulaAccepted = eulaCached;
        } else {
            eulaAccepted = getPreferences(MODE_PRIVATE).getBoolean("eula_accepted", false);
            AppUtils.eulaAccepted = eulaAccepted;
        }
        boolean eulaDone = false;
        // The second agreement is read only after the first is accepted; eulaDone needs both.
        if (eulaAccepted) {
            Boolean tosCached = AppUtils.eulaTosAccepted;
            boolean tosAccepted;
            if (tosCached != null) {
                tosAccepted = tosCached;
            } else {
                tosAccepted = getPreferences(MODE_PRIVATE).getBoolean("eula_accepted2", false);
                AppUtils.eulaTosAccepted = tosAccepted;
            }
            eulaDone = tosAccepted;
        }
        if (eulaDone) {
            Analytics.setupAnalytics(this);
            // getLaunchTimes gives the stored count. Plus one, it is written back to both
            // preferences and AppUtils.launchTimes; a stored 4 becomes 5.
            int launchTimes = AppUtils.getLaunchTimes(this) + 1;
            SharedPreferences.Editor launchEditor = getPreferences(MODE_PRIVATE).edit();
            launchEditor.putInt("launch_times", launchTimes);
            launchEditor.apply();
            AppUtils.launchTimes = launchTimes;
            // noAdCount comes from a second getLaunchTimes call made after the update, and
            // FIRST_START is logged only when that call returns 0.
            AdsManager.noAdCount = AppUtils.getLaunchTimes(this);
            if (AdsManager.noAdCount == 0) {
                Analytics.logEvent("FIRST_START");
            }
            AdsManager.requestConsent(this, false);
        } else {
            // Not yet accepted: can_upload is stored as true and the screen is locked to portrait.
            // A failure to lock the orientation is ignored.
            SharedPreferences.Editor uploadEditor = getPreferences(MODE_PRIVATE).edit();
            uploadEditor.putBoolean("can_upload", true);
            uploadEditor.apply();
            AppUtils.canUpload = Boolean.TRUE;
            try { setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); }
            catch (Throwable ignored) {}

            // Users who accepted either agreement before count as old users
            boolean old_user = eulaAccepted;
            if (!old_user) {
                Boolean tosCached = AppUtils.eulaTosAccepted;
                if (tosCached != null) {
                    old_user = tosCached;
                } else {
                    old_user = getPreferences(MODE_PRIVATE).getBoolean("eula_accepted2", false);
                    AppUtils.eulaTosAccepted = old_user;
                }
            }
            // Written both to PremiumState and to preferences.
            PremiumState.isOldUser = old_user;
            SharedPreferences.Editor _ed4 = getPreferences(MODE_PRIVATE).edit();
            _ed4.putBoolean("is_old_user", old_user);
            _ed4.apply();
            // This path runs on every launch until both agreements are accepted, so the trial
            // start date is overwritten with the current time each time.
            Date startDay = new Date();
            SharedPreferences.Editor pref1 = getPreferences(MODE_PRIVATE).edit();
            pref1.putLong("free_trial_start_date", startDay.getTime());
            pref1.apply();
            PremiumState.trialStartDate = startDay;

            // The agreement screen is made visible over the layout. Its two accept buttons share
            // StartupClickListener and are told apart by the indices 0 and 1.
            final ViewGroup eula = findViewById(R.id.eula_root);
            eula.setVisibility(View.VISIBLE);
            StartupScreen selectionView = eula.findViewById(R.id.startup_screen_icon);
            selectionView.setListener(new Da(this, eula, 3, false));
            final View accept = eula.findViewById(R.id.eula_accept_button);
            accept.setOnClickListener(new StartupClickListener(this, 0));
            (eula.findViewById(R.id.eula_tos_accept_button)).setOnClickListener(new StartupClickListener(this, 1));
            // A storage init failure is swallowed so that the agreement screen still appears.
            try { AppStorage.init(this); } catch (Throwable ignored) {}
        }

        AppUtils.getAvatar(this);

        // Only a fresh start adds MainFragment. After recreation the FragmentManager restores its
        // own fragments, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            MainFragment fragment = new MainFragment();
            // These callbacks are assigned directly here; replaceFragment uses the setters
            // instead.
            fragment.parentCallback = this;
            fragment.activityCallback = this;

            final FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Added without a back stack entry, so this is the root screen that a back press
            // cannot pop.
            ft.add(R.id.fragment_container_view, fragment, null);
            ft.commit();

            Date startTime = new Date();
            startTimeMillis = System.currentTimeMillis();
        }
        else {
            // The restored screens get the callbacks that replaceFragment gives a new one.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                ((BaseFragment) restored).setActivityCallback(this);
                ((BaseFragment) restored).setParentCallback(this);
            }
            // If recreation happened while an overlay was up, base_panel is shown and faded from
            // opaque to clear over 500 ms, with a runnable posted for when the fade ends. changeUI
            // is cleared so the next save records false.
            if (savedInstanceState.getBoolean("changeUI", false)) {
                changeUI = false;
                AlphaAnimation a = new AlphaAnimation(1, 0);
                a.setDuration(500);
                View v = findViewById(R.id.base_panel);
                v.setVisibility(View.VISIBLE);
                v.startAnimation(a);
                v.postDelayed(new app.dispatch2.ActionRunnable(8, v), 500);
            }
            // An absent key yields 0.
            startTimeMillis = savedInstanceState.getLong("starttimemillis");
        }

        // Follow the saved dark mode setting, otherwise adopt the system night mode
        if (AppUtils.getDarkMode(this)) {
            // 2 is AppCompatDelegate.MODE_NIGHT_YES.
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            try {
                // When the saved setting is off but the system is in night mode, dark mode is
                // saved as on. setDefaultNightMode is not called on this path, and any error is
                // ignored.
                if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES) {
                    SharedPreferences.Editor _ed3 = getPreferences(MODE_PRIVATE).edit();
                    _ed3.putBoolean("dark_mode", true);
                    _ed3.apply();
                    AppUtils.darkMode = true;
                }
            } catch (Throwable ignored) {}
        }

        int themeResId = AppUtils.getThemeResId(this);
        // setTheme runs after setContentView, so views already inflated from activity_main keep
        // the attributes they were created with.
        setTheme(themeResId);

        // Top-of-screen "go premium" strip
        premiumBanner = findViewById(R.id.go_premium_panel_root);
        final View premiumBanner_closeButton = findViewById(R.id.go_premium_panel_close_button);

        // Only users without the hard unlock register for premium changes and start a billing
        // connection; onDestroy removes the listener again.
        if (!PremiumState.isHardPremiumUnlocked(this)) {
            PremiumState.listeners.add(this);

            AppUtils.startBillingConnection(this, new Nu(this, null, 14, false));
        }

        // With large-screen resources, the banner icon gets a fixed panel width, centred
        // placement, padding and a panel background.
        if (getResources().getBoolean(R.bool.t_large)) {
            View premiumBanner_image = premiumBanner.findViewById(R.id.go_premium_panel_icon_image_view);
            int panel_dimension = getResources().getDimensionPixelSize(R.dimen.panel_width);
            int panel_padding = getResources().getDimensionPixelSize(R.dimen.panel_padding);
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(panel_dimension, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            premiumBanner_image.setLayoutParams(lp);
            premiumBanner_image.setPadding(panel_padding, panel_padding, panel_padding, panel_padding);
            premiumBanner_image.setBackgroundResource(R.drawable.panel_single_passive);
        }

        AdsManager.activities.add(this);

        // Draw edge to edge behind transparent system bars
        Window window = getWindow();
        window.getDecorView();
        // API 35 and later, and API 30 to 34, each use a helper; older versions lay content out
        // behind the bars through legacy system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdgeHelper.applyApi35(window);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EdgeToEdgeHelper.applyApi30(window);
        } else {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // A colour of 0 is fully transparent, so content drawn behind the bars shows through.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        // From API 28 the window may extend into display cutouts: short edges only on 28 and 29,
        // any edge from 30. The attributes are reset only when the mode differs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int cutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                cutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            }
            WindowManager.LayoutParams wLayoutParams = window.getAttributes();
            if (wLayoutParams.layoutInDisplayCutoutMode != cutoutMode) {
                wLayoutParams.layoutInDisplayCutoutMode = cutoutMode;
                window.setAttributes(wLayoutParams);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SystemBarsHelper.applyStatusBarStyle(window);
            SystemBarsHelper.applyNavigationBarStyle(window);
        }

        // Because the window draws edge to edge, this listener on root_layout receives the system
        // window insets.
        View root = findViewById(R.id.root_layout);
        TaggedDelegate helperInsets = new TaggedDelegate(3, root);
        ViewCompat.setOnApplyWindowInsetsListener(root, helperInsets);
    }

    @Override
    public final void onBackPressed() {
        // Overlays close first, topmost first: the pricing screen, then the banner, then the main
        // menu. Each one consumes the press.
        if (pricingView != null) {
            closePricing();
            return;
        }
        // Intercept back for the premium banner before any fragments see it
        if (premiumBanner.getVisibility() == View.VISIBLE) {
            closeGoPremiumBanner();
            return;
        }
        final View mainMenu = findViewById(R.id.main_menu);
        if (mainMenu.getVisibility() == View.VISIBLE) {
            mainMenu.setVisibility(View.GONE);
            return;
        }

        // A fragment that returns true has handled back itself. Otherwise the default handling
        // pops the back stack or finishes the activity.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        } else {
            return;
        }
        // Reached only after the default handling ran. fragment is still the screen that was on
        // top before it, so the checks below concern the screen the user just left.
        if (fragment != null) {
            if (fragment instanceof EditorFragment) {
                // Users counted as premium, hard-unlocked or old users never see an interstitial
                // here.
                if (PremiumState.markPremium(this) ||
                        PremiumState.isHardPremiumUnlocked(this) ||
                        PremiumState.isOldUserFlag(this)) {
                    return;
                }
                Date now = new Date();

                boolean adShown = false;
                // An ad may show only when AdsManager allows it and more than ADS_DELAY_MS has
                // passed since lastShownDate. With a 60000 ms delay and a last ad at 10:00:00, the
                // next one can show only after 10:01:00.
                if (AdsManager.canShowAdsFor(this)
                        && now.getTime() >  (AdsManager.lastShownDate.getTime() + AdsManager.ADS_DELAY_MS)) {
                    InterstitialState h = interstitialState;
                    if (h.firstAttempt && AdsManager.noAdCount == 0) {
                        Analytics.logEvent("FIRST_AD_START");
                    }
                    // A null ad means none is loaded. firstAttempt is cleared either way, so the
                    // first-ad events log at most once per activity instance.
                    H8 interstitial = (H8) h.ad;
                    if (interstitial != null) {
                        interstitial.b(this);
                        adShown = true;
                        AdsManager.lastShownDate = now;
                        h.firstAttempt = false;
                    } else {
                        if (h.firstAttempt && AdsManager.noAdCount == 0) {
                            Analytics.logEvent("FIRST_AD_START_NO");
                        }
                        h.firstAttempt = false;
                    }
                }
                // Fallback when nothing was shown: tryShowInterstitial(0) runs on every other such
                // press, as backPressToggle alternates.
                if (!adShown) {
                    if (backPressToggle) {
                        tryShowInterstitial(0);
                    }
                    backPressToggle = !backPressToggle;
                }
            }
            else if (fragment instanceof MainFragment) {
                long now = System.currentTimeMillis();
            }

        }
    }

    /**
     * Runs the TimeStepListener once right away. If purchases are not yet checked but sessionMap
     * already has entries, it returns true and starts no billing. Otherwise it starts a billing
     * connection that is handed the same listener and returns false.
     */
    public final boolean tryShowInterstitial(int id) {
        final TimeStepListener show = new TimeStepListener(id, 1, this);
        show.run();
        if (!AppUtils.purchasesChecked) {
            HashMap map = AppUtils.sessionMap;
            if (map != null && !map.isEmpty()) {
                return true;
            }
        }
        AppUtils.startBillingConnection(this, new Nu(this, show, 14, false));
        return false;
    }

    /**
     * The go-premium pricing screen shown over everything, listing the products billing offers;
     * messageRes (when not 0) says why it was opened. Shown again it only refreshes its list.
     */
    public com.jallevex.logiccircuitsimulatorpro.ui.GoPremiumLayout pricingView;

    /**
     * The screen is inflated without attaching and then added to root_layout only when none
     * exists. Being added last, it draws above its siblings. Later calls reuse it.
     */
    public final void showPricing(int messageRes) {
        if (pricingView == null) {
            pricingView = (com.jallevex.logiccircuitsimulatorpro.ui.GoPremiumLayout) getLayoutInflater()
                    .inflate(R.layout.go_premium_layout, (ViewGroup) findViewById(R.id.root_layout), false);
            pricingView.setListener(new PurchaseCallbacks(this));
            ((ViewGroup) findViewById(R.id.root_layout)).addView(pricingView);
        }
        if (messageRes != 0) {
            pricingView.setMessage(messageRes);
        }
        // The product list is rebuilt from sessionMap on each call. An empty list hides
        // purchasesList and shows pricesErrorView instead.
        pricingView.adapter.skus = AppUtils.getSkuDetailsList(AppUtils.sessionMap);
        pricingView.adapter.notifyDataSetChanged();
        boolean noPrices = pricingView.adapter.skus.isEmpty();
        pricingView.purchasesList.setVisibility(noPrices ? View.GONE : View.VISIBLE);
        pricingView.pricesErrorView.setVisibility(noPrices ? View.VISIBLE : View.GONE);
    }

    /**
     * Clearing pricingView is what onBackPressed and showPricing test, so the next showPricing
     * inflates a new screen.
     */
    public final void closePricing() {
        if (pricingView != null) {
            ((ViewGroup) findViewById(R.id.root_layout)).removeView(pricingView);
            pricingView = null;
        }
    }

    /** What the pricing screen calls back: the activity buying through billing. */
    public static final class PurchaseCallbacks implements com.jallevex.logiccircuitsimulatorpro.ui.GoPremiumLayout.GoPremiumListener {
        public final MainActivity activity;

        public PurchaseCallbacks(MainActivity activity) {
            this.activity = activity;
        }
    }

    public final void onNoOp() {
    }

    /**
     * Returns early when the banner is already hidden, so a close is counted only once.
     */
    public final void closeGoPremiumBanner() {
        if (premiumBanner.getVisibility() == View.GONE) return;
        premiumBanner.setVisibility(View.GONE);
        // Count how often the banner was closed
        {
            // The close count is cached in AppUtils.sessionStart and loaded from
            // go_premium_closed_times when that cache is null. The pre-increment then stores the
            // new value in both places: a stored 2 becomes 3.
            Long sessionStart = AppUtils.sessionStart;
            long closeCount = (sessionStart != null)
                    ? sessionStart : getPreferences(MODE_PRIVATE).getLong("go_premium_closed_times", 0);

            AppUtils.sessionStart = ++closeCount;
            SharedPreferences glanceable = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor e = glanceable.edit();
            e.putLong("go_premium_closed_times", closeCount);
            e.apply();
        }
    }

    /**
     * Fades the menu in from alpha 0. Its button listeners are set again on each opening, and a
     * back press hides it in onBackPressed.
     */
    public final void showMenuPanel() {
        View mainMenu = findViewById(R.id.main_menu);
        mainMenu.setAlpha(0f);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.animate().alpha(1);

        mainMenu.findViewById(R.id.menu_zoom_plus).setOnClickListener(new ClickAction(0, mainMenu));
        mainMenu.findViewById(R.id.menu_zoom_minus).setOnClickListener(new ClickAction(1, mainMenu));
        mainMenu.findViewById(R.id.menu_reset).setOnClickListener(new ClickDispatcher(this, mainMenu, 1));
    }

    /**
     * Fades base_panel in over 500 ms and posts ThemeNotifyRunnable with res to run as the fade
     * ends. changeUI stays true, so a recreation makes onCreate fade the panel back out.
     */
    public final void showOverlay(int res) {
        changeUI = true;
        View v = findViewById(R.id.base_panel);
        AlphaAnimation a = new AlphaAnimation(0, 1);
        a.setDuration(500);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(a);
        v.postDelayed(new ThemeNotifyRunnable(res, 0, this, v), 500);
    }

    /**
     * Uses the same fade as showOverlay. hwd_switch is set to state before the posted runnable
     * runs.
     */
    public final void showSwitchPanel(boolean state) {
        changeUI = true;
        View v = findViewById(R.id.base_panel);
        AlphaAnimation a = new AlphaAnimation(0, 1);
        a.setDuration(500);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(a);
        ((Switch) findViewById(R.id.hwd_switch)).setChecked(state);
        v.postDelayed(new ActionRunnable(this, state, v), 500);
    }

    /**
     * Adds the new fragment on top of the current one instead of replacing it, and records the
     * step on the back stack so back removes it. commitAllowingStateLoss lets it commit even after
     * state is saved, which onSaveInstanceState relies on.
     */
    public final void replaceFragment(BaseFragment newFragment) {
        newFragment.setActivityCallback(this);
        newFragment.setParentCallback(this);
        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container_view, newFragment, null);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * As the LayoutInflater factory hook, this can run for each view the activity inflates, and
     * every call redoes all the work below.
     */
    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        DrawableCache.drawableCache.clear();

        // Only these 13 fields go back to -1 (mostly colours, plus spareId4 and spareId12), so
        // they reload below. spareId1, 2, 3, 5, 15, 16, 18 and 21 load once and keep their value.
        DrawableCache.spareId9 = DrawableCache.spareId8 = DrawableCache.spareId7 =
        DrawableCache.spareId6 = DrawableCache.spareId14 = DrawableCache.spareId13 =
        DrawableCache.spareId12 = DrawableCache.spareId11 = DrawableCache.spareId10 =
        DrawableCache.spareId20 = DrawableCache.spareId19 = DrawableCache.spareId4 =
        DrawableCache.spareId17 = -1;

        // Set to null here and not rebuilt in this method.
        CanvasText.textPaint = null;
        CanvasText.boldPaint = null;
        CanvasText.nodePaint = null;
        CanvasText.linePaint = null;

        // -1 marks a value as not loaded; each one is fetched from resources only in that case.
        if (DrawableCache.spareId1 == -1) DrawableCache.spareId1 = getResources().getDimensionPixelSize(R.dimen.boss);
        if (DrawableCache.spareId2 == -1) DrawableCache.spareId2 = getResources().getDimensionPixelSize(R.dimen.rect_toggle_order);
        if (DrawableCache.spareId3 == -1) DrawableCache.spareId3 = getResources().getDimensionPixelSize(R.dimen.rect_toggle_order_interior);
        if (DrawableCache.spareId5 == -1) DrawableCache.spareId5 = getResources().getDimensionPixelSize(R.dimen.rect_toggle_order_exterior);
        if (DrawableCache.spareId6 == -1) DrawableCache.spareId6 = getColor(R.color.element_default_on);
        if (DrawableCache.spareId7 == -1) DrawableCache.spareId7 = getColor(R.color.element_default_error);
        if (DrawableCache.spareId8 == -1) DrawableCache.spareId8 = getColor(R.color.element_default_off);
        if (DrawableCache.spareId11 == -1) DrawableCache.spareId11 = getColor(R.color.in_a_low);
        if (DrawableCache.spareId9 == -1) DrawableCache.spareId9 = getColor(R.color.in_a_high);
        if (DrawableCache.spareId10 == -1) DrawableCache.spareId10 = getColor(R.color.in_a_hi_z);
        if (DrawableCache.spareId12 == -1) DrawableCache.spareId12 = getResources().getDimensionPixelSize(R.dimen.ic_border);
        if (DrawableCache.spareId13 == -1) DrawableCache.spareId13 = getColor(R.color.canvas_default_pin_out_one);
        if (DrawableCache.spareId14 == -1) DrawableCache.spareId14 = getColor(R.color.displayed_number);
        if (DrawableCache.spareId15 == -1) DrawableCache.spareId15 = getResources().getDimensionPixelSize(R.dimen.rect_toggle_order_interior_destination);
        if (DrawableCache.spareId16 == -1) DrawableCache.spareId16 = getResources().getDimensionPixelSize(R.dimen.rect_toggle_order_exterior_destination);
        if (DrawableCache.spareId17 == -1) DrawableCache.spareId17 = getColor(R.color.canvas_default_segment_on);
        if (DrawableCache.spareId19 == -1) DrawableCache.spareId19 = getColor(R.color.error_border);
        if (DrawableCache.spareId18 == -1) DrawableCache.spareId18 = getResources().getDimensionPixelSize(R.dimen.dip_05);
        if (DrawableCache.spareId20 == -1) DrawableCache.spareId20 = getColor(R.color.canvas_active_out_pin_text);
        if (DrawableCache.spareId4 == -1) DrawableCache.spareId4 = getResources().getDimensionPixelSize(R.dimen.text_display);
        if (DrawableCache.spareId21 == -1) DrawableCache.spareId21 = getResources().getDimensionPixelSize(R.dimen.quad_four);

        // Labels are read from the context passed in, so they follow that context's resources on
        // each call.
        AppUtils.nameLabel = context.getString(R.string.data_package_name);
        AppUtils.idLabel = context.getString(R.string.id_prefixed);
        AppUtils.typeLabel = context.getString(R.string.data_type);
        AppUtils.currentLabel = context.getString(R.string.data_current);
        AppUtils.stateOffLabel = context.getString(R.string.data_state_off);
        AppUtils.stateHighLabel = context.getString(R.string.data_state_high);
        AppUtils.stateLowLabel = context.getString(R.string.data_state_low);
        AppUtils.stateHighZLabel = context.getString(R.string.data_state_hi_z);
        AppUtils.stateErrorLabel = context.getString(R.string.data_state_error);
        AppUtils.sheetName = context.getString(R.string.data_calc_worksheet_name);
        AppUtils.versionName = context.getString(R.string.data_version_name);
        AppUtils.filePath = context.getString(R.string.data_path);
        AppUtils.lastError = context.getString(R.string.data_last_error);
        AppUtils.lastWarning = context.getString(R.string.data_last_warning);
        AppUtils.lastInfo = context.getString(R.string.data_last_info);
        AppUtils.lastDebug = context.getString(R.string.data_last_debug);
        AppUtils.lastTag = context.getString(R.string.data_last_tag);
        AppUtils.lastMessage = context.getString(R.string.data_last_message);
        AppUtils.lastSource = context.getString(R.string.data_last_source);
        AppUtils.lastKey = context.getString(R.string.data_last_key);
        AppUtils.lastValue = context.getString(R.string.data_last_value);
        AppUtils.lastPath = context.getString(R.string.data_last_path);
        AppUtils.lastName = context.getString(R.string.data_last_name);
        AppUtils.lastId = context.getString(R.string.data_last_id);
        AppUtils.appVersion = context.getString(R.string.data_version);

        // A new bold sans-serif paint is made on each call. It must come after the loads above,
        // since its colour is spareId14 and its text size is spareId21.
        AppUtils.textPaint = new Paint();
        AppUtils.textPaint.setColor(DrawableCache.spareId14);
        AppUtils.textPaint.setTextSize(DrawableCache.spareId21);
        AppUtils.textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));

        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public final void onDestroy() {
        // Ends the billing connection and removes the premium listener. Hard-premium users never
        // had it added in onCreate.
        AppUtils.endConnection();
        PremiumState.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // These values go in after super, into the same bundle from which onCreate reads changeUI
        // and starttimemillis.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("changeUI", changeUI);
        savedInstanceState.putLong("starttimemillis", startTimeMillis);
        // Each of three flags in the outgoing bundle, when present and true, adds a new screen
        // through replaceFragment; missing flags default to false.
        if (savedInstanceState.getBoolean("askdjhasdlkaujhdflksajfndhvsldkfjhsdf", false)) {
            replaceFragment(new EditorFragment());
        }
        if (savedInstanceState.getBoolean("askdjhasdlkaujhdflksajfndhvsasdasdldkfjhsdf", false)) {
            replaceFragment(new MainFragment());
        }
        if (savedInstanceState.getBoolean("askdjhasdlkauasdasdasdjhdflksajfndhvsasdasdldkfjhsdf", false)) {
            replaceFragment(new TutorialFragment());
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current fragment sees each key before the default handling; false marks key-down and
        // true key-up. Its result is ignored, so a fragment cannot consume the event.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        if (fragment != null) fragment.onKeyEvent(false, event);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        if (fragment != null) fragment.onKeyEvent(true, event);

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Adds one day to the trial start, so a start on day 100 of the year gives day 101, with
        // Calendar rolling over at year end. Any failure is printed and ignored, and
        // super.onResume still runs.
        try {
            Date trialStartDay = PremiumState.getTrialStartDate(this);
            Calendar cal = Calendar.getInstance();
            cal.setTime(trialStartDay);
            cal.add(Calendar.DAY_OF_YEAR, 1);
            long entryEpochMillis = cal.getTime().getTime();
            long now = new Date().getTime();
        }
        catch (Throwable e) {
            e.printStackTrace();
        }

        super.onResume();


    }


}
