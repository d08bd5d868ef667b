/*
 * Decides whether ads may be shown and starts ad settings initialization for each registered
 * activity. requestConsent fetches the shared consent holder and queues an asynchronous consent
 * info request that carries a ConsentFlow. It then sets adsEnabled from the holder and calls
 * initializeAds. initializeAds checks each activity with canShowAdsFor and registers a listener
 * with the AdsSettingManager singleton. Only a caller that finds the manager neither initializing
 * nor initialized starts initialization; later callers queue their listener or are notified at
 * once.
 */
package app.premium;

import app.host.HostActivity;

import app.ui.AdsInitErrorHolder;

import adsettings.AdsConfigHolder;
import adsettings.AdsInitTask;
import adsettings.AdsSettingManager;
import adsettings.AdsSettingService;
import adsettings.AdsSettingsCallback;

import app.util3.Analytics;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.google.android.gms.internal.ads.L6;
import com.google.android.gms.internal.ads.Y9;
import com.google.android.gms.internal.ads.o9;
import com.google.android.gms.internal.ads.q6;
import com.google.android.gms.internal.ads.uc;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.Executor;

import handlers.ConsentErrorHandler;


import consent.BoardContext;
import consentinfo.ConsentInfoHolder;
import consentinfo.ConsentInfoRequestTask;
import consentinfo.ConsentProvider;

import requests.ConsentRequestParams;

public abstract class AdsManager {
    public static ConsentInfoHolder consentInfo;
    public static boolean adsEnabled;
    public static final HashSet<ActivityHandle> activities = new HashSet<>();

    public static Date lastShownDate = new Date(0);
    /**
     * Stays null until canShowAdsFor first reads the preference. After that the cached value
     * serves all activities, and later preference writes are not seen unless this is set back to
     * null.
     */
    public static Boolean canShowAds = null;

    public static final int ADS_DELAY_MS = 5000;

    public static int initCount;
    public static int noAdCount;

    /**
     * Once an eligible activity's unusedFlag is set, later calls skip it. Ineligible activities
     * are checked again on every call.
     */
    public static void initializeAds() {
        for (ActivityHandle handle : activities) {
            MainActivity activity = (MainActivity) handle;
            boolean canShow = canShowAdsFor(activity);
            Object settingLock;
            if (canShow) {
                if (activity.unusedFlag) {
                    continue;
                }

                activity.unusedFlag = true;
                AdsInitErrorHolder listener = new AdsInitErrorHolder(activity);
                AdsSettingManager manager = AdsSettingManager.getInstance();
                Object initLock = manager.initLock;
                // Under initLock the activity takes one role: queue behind a running
                // initialization, be notified now because initialization has finished, or start
                // it. A continue here leaves the synchronized block and releases the lock.
                synchronized(initLock) {
                    if (manager.initializing) {
                        ((ArrayList) manager.listeners).add(listener);
                        continue;
                    }

                    if (manager.initialized) {
                        manager.getStatus();
                        listener.onInitialized();
                        continue;
                    }

                    // Set before the lock is released, so a concurrent caller queues its listener
                    // instead of starting a second initialization.
                    manager.initializing = true;
                    ((ArrayList) manager.listeners).add(listener);
                }

                settingLock = manager.settingLock;
                synchronized(settingLock) {
                    try {
                        manager.ensureService(activity);
                        ((AdsSettingService) manager.service).setInitCallback(new AdsSettingsCallback(0, manager));
                        ((AdsSettingService) manager.service).setAdapterFactory(new o9());
                    } catch (RemoteException e) {
                        Y9.t("MobileAdsSettingManager initialization failed", e);
                    }

                    q6.a(activity);
                    // Two config checks may hand the start to uc.a or uc.b through AdsInitTask
                    // modes 0 and 1. Otherwise startInitialization runs on the calling thread
                    // while settingLock is still held.
                    if ((Boolean) L6.a.r() && (Boolean) AdsConfigHolder.instance.flags.get(q6.w9)) {
                        Y9.m("Initializing on bg thread");
                        uc.a.execute(new AdsInitTask(manager, activity, 0));
                        continue;
                    }

                    if ((Boolean) L6.b.r() && (Boolean) AdsConfigHolder.instance.flags.get(q6.w9)) {
                        uc.b.execute(new AdsInitTask(manager, activity, 1));
                        continue;
                    }

                    Y9.m("Initializing on calling thread");
                    manager.startInitialization(activity);
                }
            } else if (noAdCount == 0) {
                Analytics.logEvent("FIRST_NO_ADS");
            }
        }
    }

    /**
     * Returns false outright when any of the three PremiumState checks is true. Otherwise both the
     * can_show_ads_new2 preference (false when absent) and adsEnabled must be true. For example,
     * preference true with adsEnabled false gives false.
     */
    public static boolean canShowAdsFor(Activity activity) {
        if (!PremiumState.markPremium(activity) && !PremiumState.isHardPremiumUnlocked(activity) && !PremiumState.isOldUserFlag(activity)) {
            boolean allowed;
            if (canShowAds != null) {
                allowed = canShowAds;
            } else {
                allowed = activity.getPreferences(Context.MODE_PRIVATE).getBoolean("can_show_ads_new2", false);
                canShowAds = allowed;
            }

            if (allowed && adsEnabled) {
                return true;
            }
        }

        return false;
    }

    public static void requestConsent(HostActivity hostActivity, boolean retryAllowed) {
        if (consentInfo == null) {
            BoardContext component = BoardContext.getInstance(hostActivity);
            consentInfo = (ConsentInfoHolder) ((ConsentProvider) component.selection).get();
        }

        ConsentRequestParams requestParams = new ConsentRequestParams(17);
        ConsentInfoHolder info = consentInfo;
        ConsentFlow flow = new ConsentFlow(hostActivity, retryAllowed);
        ConsentErrorHandler errorHandler = new ConsentErrorHandler(14);
        // updateCalled is set before the request is queued; ConsentFlow's retry path only reissues
        // a request when it sees this flag.
        synchronized(info.updateLock) {
            info.updateCalled = true;
        }

        info.requestParams = requestParams;
        BoardContext boardContext = info.boardContext;
        ((Executor) ((ConsentProvider) boardContext.boardView).get()).execute(new ConsentInfoRequestTask(boardContext, hostActivity, requestParams, flow, errorHandler));
        // Reflects the holder's state at this moment, not the result of the request just queued.
        // ConsentCallbackRunner may update it when consent gathering ends.
        adsEnabled = consentInfo.canRequestAds();
        initializeAds();
    }
}
