/*
 * Static helpers and process-wide caches for the app. They draw sensor info labels on a canvas,
 * load and save the user's avatar, open and close a billing client and consume purchases, and read
 * preferences into static fields. They also convert int codes for work scheduling, turn JSON into
 * lists and maps, and wrap tracing and logging. Most preference getters share one pattern: if the
 * static field is set, return it; otherwise read the activity's private preferences, store the
 * value and return it, so the preference is not reread while the field stays set.
 * startBillingConnection calls endConnection first, which bumps sessionCount and clears the
 * per-session billing flags before the new client is stored in billingClient.
 */
package app.util;

import app.host.HostActivity;

import adlog.DebugLogUpdater;

import billing.BillingErrors;
import billing.BillingLogFactory;
import billing.BillingResponse;
import billing.BillingServiceConnection;
import billing.BroadcastRegistration;
import billing.ConsumeRequest;
import billing.PlayBillingClient;
import billing.ResultHolder;
import billing.SingleOutputChip;

import callback.Listener;

import app.circuit.component.MultiInputGate;

import androidx.collection.ArrayMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import com.google.common.util.concurrent.ListenableFuture;

import listeners.SimpleListener;

import mapping.ItemKindMapper;

import outcome.Failure;

import overlay.OverlayHelper;

import androidx.core.os.BuildCompat;

import app.premium.PremiumState;

import callbacks.PurchaseCallback;

import strings.StringHelper;



import work.DirectionUtils;
import androidx.work.Constraints;
import work.UriTriggers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.google.android.gms.internal.ads.J6;
import com.google.android.gms.internal.ads.Nu;
import com.google.android.gms.internal.ads.Tw;
import com.google.android.gms.internal.ads.Y9;
import com.google.android.gms.internal.ads.yc;
import com.google.android.gms.internal.play_billing.o_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the root class of utils for this app
 */
@SuppressWarnings({"unused"})
public abstract class AppUtils implements Listener {

    // Starts at -1 and is incremented by every endConnection, so the first startBillingConnection
    // works with session 0; that value goes into the client config and the result listener.
    public static int sessionCount = -1;
    // Assigned by startBillingConnection on each of its exit paths, success or failure, and set
    // back to null at the end of endConnection.
    public static PlayBillingClient billingClient = null;

    // Replaced with a fresh empty map on each endConnection, so entries never carry over from one
    // billing session to the next.
    public static HashMap sessionMap;

    // These six flags are all reset to false by endConnection at the start of each billing
    // session.
    public static boolean purchasesChecked;
    public static boolean productDetailsChecked;
    public static boolean subscriptionsChecked;
    public static boolean priceChangeSupported;
    public static boolean inAppMessagingSupported;
    public static boolean extraFeatureSupported;
    // A null cached preference below means it has not been read yet; the getters fill it on first
    // use.
    public static Boolean darkMode;
    public static Integer themeId;
    public static Bitmap avatarBitmap;
    public static String username;

    // Must be set before drawInfoLabels runs; that method changes its text alignment on every
    // call.
    public static Paint textPaint;
    public static Field resourcesField;
    public static boolean resourcesFieldResolved;
    public static Field drawableCacheField;
    public static boolean drawableCacheFieldResolved;
    public static Boolean showGrid;
    // Shared with isInstantApp2, which overwrites it with the application context it was last
    // asked about.
    public static Context appContext;
    public static Boolean enableSnapping;
    public static Boolean instantApp;
    public static Boolean enableVibration;
    public static String nameLabel;
    public static Boolean labelsVisible;
    public static String idLabel;
    public static Boolean snappingCache;
    public static Boolean vibrationCache;
    public static Boolean darkModeCache;
    public static Boolean extraSettingCache;
    public static Boolean otherSettingCache;
    // Filled by isTraceEnabled through reflection on older platforms and then passed to the cached
    // isTagEnabled method.
    public static long traceTagApp;
    public static String stateOffLabel;
    public static String stateHighZLabel;
    public static String stateHighLabel;
    public static String stateErrorLabel;
    public static String typeLabel;
    public static String currentLabel;
    public static Integer launchTimes;
    public static String stateLowLabel;
    public static String filePath;
    public static String sheetName;
    public static String versionName;
    public static Long savedTimestamp;

    /**
     * Cached preferences of the home side: the two agreements of the first start, whether the user
     * may upload to the community, and how often the go-premium banner was closed.
     */
    public static Boolean eulaAccepted;
    public static Boolean eulaTosAccepted;
    public static Boolean canUpload;
    public static Long sessionStart;

    /** The application context, kept for work that runs off the screens. */
    public static void init(Context context) {
        // Only the first non-null context is kept; later calls are ignored. The application
        // context is stored, not the passed activity, so no screen is held past its life.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static String lastError;

    // Draws four stacked lines for the gate's sensor: name, vendor, accuracy state and power. Each
    // line is cut to 25 characters: a 30-character line keeps its first 22 characters plus "...",
    // 25 in all. Inputs are right-aligned so the text ends at the current origin; outputs start
    // there.
    public static void drawInfoLabels(Canvas canvas, MultiInputGate multiInputGate, boolean isInput) {
        if (isInput) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
        // The save/restore pair keeps the translations below from leaking into later drawing on
        // the same canvas.
        canvas.save();
        String name = nameLabel + " " + multiInputGate.updater.sensorName;
        if (name.length() > 25) {
            name = name.substring(0, 22) + "...";
        }
        String id = idLabel + " " + multiInputGate.updater.sensorVendor;
        if (id.length() > 25) {
            id = id.substring(0, 22) + "...";
        }
        String type;
        // Accuracy codes 0 to 3 pick one of four state labels; any other code shows the off label.
        switch (multiInputGate.updater.accuracy) {
            case 0: type = stateLowLabel; break;
            case 1: type = stateHighZLabel; break;
            case 2: type = stateHighLabel; break;
            case 3: type = stateErrorLabel; break;
            default: type = stateOffLabel; break;
        }
        type = typeLabel + " " + type;
        if (type.length() > 25) {
            type = type.substring(0, 22) + "...";
        }
        // The "mA" unit is appended before truncation, so a long label can lose the unit to the
        // "...".
        String current = currentLabel + " " + multiInputGate.updater.sensorPower + "mA";
        if (current.length() > 25) {
            current = current.substring(0, 22) + "...";
        }
        canvas.drawText(name, 0, 0, textPaint);
        // Each translate moves the origin down by one text size, so the four lines sit one text
        // size apart, starting at baseline y = 0.
        canvas.translate(0, textPaint.getTextSize());
        canvas.drawText(id, 0, 0, textPaint);
        canvas.translate(0, textPaint.getTextSize());
        canvas.drawText(type, 0, 0, textPaint);
        canvas.translate(0, textPaint.getTextSize());
        canvas.drawText(current, 0, 0, textPaint);
        canvas.restore();
    }

    // Here I can get what I need to populate the page
    public static ArrayList getSkuDetailsList(HashMap skuDetailsHashMap) {
        SkuDetails skuOne = (SkuDetails) skuDetailsHashMap.get("lcs_1.59_monthly");
        SkuDetails skuTwo = (SkuDetails) skuDetailsHashMap.get("lcs_2.99_new_sixmonths2");
        SkuDetails skuThree = (SkuDetails) skuDetailsHashMap.get("lcs_4.59_oneoff");
        ArrayList array = new ArrayList();
        if (skuOne != null) {
            array.add(skuOne);
        }
        if (skuTwo != null) {
            array.add(skuTwo);
        }
        if (skuThree != null) {
            array.add(skuThree);
        }

        return array;
    }

    // Both monthly ids map to 0 and the six-month id to 1. Everything else, including null
    // (Objects.equals accepts null), maps to 2.
    public static int getSkuIndex(String sku) {
        if (Objects.equals(sku, "lcs_1.59_monthly")) {
            return 0;
        }
        if (Objects.equals(sku, "lcs_2.99_monthly")) {
            return 0;
        }
        if (Objects.equals(sku, "lcs_2.99_new_sixmonths2")) {
            return 1;
        }
        return 2;
    }

    // Consumption of existing purchases
    public static void consumePurchase(PlayBillingClient billingClient, Purchase purchases) {
        // The token is read from the purchase's raw JSON: "token" first, falling back to
        // "purchaseToken". optString returns an empty string when a key is missing, so an absent
        // token reaches the isEmpty check below rather than the exception.
        JSONObject purchaseJO = purchases.c;
        String PurchaseToken = purchaseJO.optString("token", purchaseJO.optString("purchaseToken"));
        if (PurchaseToken != null) {
            ConsumeRequest consumeParams = new ConsumeRequest();
            consumeParams.purchaseToken = PurchaseToken;
            OverlayHelper nullSaver = new OverlayHelper(26);
            // The checks run in order: client ready, token non-empty, consume supported. Only when
            // all pass is the consume task scheduled, and each failed check logs its own code.
            if (!billingClient.isReady()) {
                billingClient.logFailure(BillingLogFactory.failure(2, 3, BillingErrors.SERVICE_DISCONNECTED));
            } else if (TextUtils.isEmpty(consumeParams.purchaseToken)) {
                o_2.e("BillingClient", "Please provide a valid purchase token.");
                billingClient.logFailure(BillingLogFactory.failure(26, 3, BillingErrors.INVALID_PURCHASE_TOKEN));
            } else if (!billingClient.consumeSupported) {
                billingClient.logFailure(BillingLogFactory.failure(27, 3, BillingErrors.FEATURE_NOT_SUPPORTED));
            } else if (billingClient.executeAsync(new SingleOutputChip(billingClient, consumeParams, nullSaver), 30000L, new Nu(11, billingClient, nullSaver), billingClient.getHandler()) == null) {
                billingClient.logFailure(BillingLogFactory.failure(25, 3, billingClient.connectionStateResult()));
            }
        } else {
            throw new IllegalArgumentException("Purchase token must be set");
        }
    }

    // Cached after the first call. decodeFile returns null when no avatar file exists, which leads
    // to the default image below.
    public static Bitmap getAvatar(Context context) {
        if (avatarBitmap == null) {
            try {
                avatarBitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/avatar/avatar.png");
            } catch (Throwable throwable) {
                // do nothing if there is no avatar stored
            }
        }
        if (avatarBitmap == null) {
            // default avatar: app icon drawn at half size in the middle of a square bitmap
            int bmpDim = context.getResources().getDimensionPixelSize(2131100049);
            Drawable image = context.getDrawable(2131165789);
            Bitmap bitmap = Bitmap.createBitmap(bmpDim, bmpDim, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The icon is half the bitmap size and shifted by a quarter on each axis, so it is
            // centred. With bmpDim = 200, the icon gets bounds 100 by 100 and is drawn at offset
            // 50, covering 50 to 150.
            image.setBounds(0, 0, bmpDim / 2, bmpDim / 2);
            canvas.translate((float) (bmpDim / 4), (float) (bmpDim / 4));
            // Colour 0 clears the new bitmap to fully transparent before the icon is drawn.
            canvas.drawColor(0);
            image.draw(canvas);
            avatarBitmap = bitmap;
            // The default is written to disk, so the next start decodes it from the file instead
            // of drawing it again.
            saveAvatar(context, bitmap);
        }
        return avatarBitmap;
    }

    // Writes the bitmap as PNG to avatar/avatar.png under the app's files directory, creating the
    // directory when it is missing. The cache is updated only after the write and close succeed;
    // any throwable is swallowed and leaves the cache unchanged.
    public static void saveAvatar(Context c, Bitmap bitmap) {
        OutputStream fOut;
        try {
            File fileDir = new File(c.getFilesDir() + "/avatar");
            File file;
            if (!fileDir.exists()) {
                fileDir.mkdirs();
                file = new File(fileDir + "/avatar.png");
                file.delete();
                file.createNewFile();
            } else {
                file = new File(fileDir + "/avatar.png");
            }
            try {
                fOut = new FileOutputStream(file);
            } catch (FileNotFoundException ex) {
                file.delete();
                file.createNewFile();
                fOut = new FileOutputStream(file);
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
            avatarBitmap = bitmap;
        } catch (Throwable ex) {
            // do nothing if there is no avatar taken
        }
    }

    // Closes any previous client, then builds a new one and tries to bind to the billing service.
    // On every failure path the result listener is called at once with the failure result. On a
    // successful bind it is not called here; the result comes later through the service
    // connection.
    public static void startBillingConnection(MainActivity activity, Runnable runnable) {
        AppUtils.endConnection();
        Handler handler = new Handler();
        final int mSessionCount = sessionCount;
        // A one-element array so the pause callback and the result listener share one mutable
        // flag.
        final boolean[] returnPaused = {false};
        PurchaseCallback paused = new PurchaseCallback(activity, returnPaused, runnable);
        SimpleListener nullListenerSaver = new SimpleListener(2);
        // The config carries the handler, the session number and the activity into the new client.
        androidx.activity.result.c config = new androidx.activity.result.c();
        config.b = handler;
        config.a = mSessionCount;
        config.c_2 = activity;
        PlayBillingClient newClient = new PlayBillingClient(nullListenerSaver, activity, config);
        Tw resultListener = new Tw(mSessionCount, activity, newClient, handler, returnPaused, paused);
        if (newClient.isReady()) {
            o_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            newClient.logEvent(BillingLogFactory.event(6));
            resultListener.n(BillingErrors.OK);
            billingClient = newClient;
            return;
        }

        // State 1 means a connection is in progress and state 3 means the client was closed by
        // endConnection; both report a failure instead of binding again.
        if (newClient.state == 1) {
            o_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
            BillingResponse resultLog = BillingErrors.CLIENT_CONNECTING;
            newClient.logFailure(BillingLogFactory.failure(37, 6, resultLog));
            resultListener.n(resultLog);
            billingClient = newClient;
            return;
        }

        if (newClient.state == 3) {
            o_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            BillingResponse resultLog = BillingErrors.SERVICE_DISCONNECTED;
            newClient.logFailure(BillingLogFactory.failure(38, 6, resultLog));
            resultListener.n(resultLog);
            billingClient = newClient;
            return;
        }

        // Marked as connecting before binding. Every failure path below falls through to reset the
        // state to 0.
        newClient.state = 1;
        o_2.d("BillingClient", "Starting in-app billing setup.");
        newClient.serviceConnection = new BillingServiceConnection(newClient, resultListener);
        // The bind intent is limited to the Play Store package. The resolved service must also
        // belong to that package and have a class name, otherwise code 40 is logged.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        PackageManager packageManager = newClient.context.getPackageManager();
        List<ResolveInfo> intentServices = packageManager.queryIntentServices(intent, 0);

        ServiceInfo serviceInfo;
        int billingResponseCode;
        if (intentServices != null && !intentServices.isEmpty()) {
            if ((serviceInfo = intentServices.get(0).serviceInfo) != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                if (!"com.android.vending".equals(packageName) || className == null) {
                    o_2.e("BillingClient", "The device doesn't have valid Play Store.");
                    billingResponseCode = 40;
                } else {
                    ComponentName component = new ComponentName(packageName, className);
                    Intent bindIntent = new Intent(intent);
                    bindIntent.setComponent(component);
                    bindIntent.putExtra("playBillingLibraryVersion", newClient.libraryVersion);
                    // Flag 1 is Context.BIND_AUTO_CREATE. A true result means the bind request was
                    // accepted, so this path returns without reporting a result.
                    if (newClient.context.bindService(bindIntent, newClient.serviceConnection, 1)) {
                        o_2.d("BillingClient", "Service was bonded successfully.");
                        billingClient = newClient;
                        return;
                    }

                    o_2.e("BillingClient", "Connection to Billing service is blocked.");
                    billingResponseCode = 39;
                }
            } else {
                // Code 1 covers a first match that has no service info, and code 41 below covers
                // no matching service at all.
                billingResponseCode = 1;
            }
        } else {
            billingResponseCode = 41;
        }

        // Shared failure exit: each path sets billingResponseCode, and it is logged with
        // BILLING_UNAVAILABLE before the listener is told.
        newClient.state = 0;
        o_2.d("BillingClient", "Billing service unavailable on device.");
        BillingResponse resultLog = BillingErrors.BILLING_UNAVAILABLE;
        newClient.logFailure(BillingLogFactory.failure(billingResponseCode, 6, resultLog));
        resultListener.n(resultLog);
        billingClient = newClient;
    }

    // Resets the per-session state even when there is no client, then tears the client down.
    // Receivers are unregistered, the connection's listener is detached, the service is unbound
    // and the executor is stopped. Any exception is logged, and the finally block still marks the
    // client closed (state 3) before the static reference is dropped.
    public static void endConnection() {

        sessionCount++;

        priceChangeSupported = false;
        inAppMessagingSupported = false;
        extraFeatureSupported = false;
        subscriptionsChecked = false;
        sessionMap = new HashMap();
        purchasesChecked = false;
        productDetailsChecked = false;

        if (billingClient == null){return;}

        billingClient.logEvent(BillingLogFactory.event(12));

        try {
            if (billingClient.receivers != null) {
                ResultHolder holder = billingClient.receivers;
                ((BroadcastRegistration)holder.primaryRegistration).unregister((Context)holder.context);
                ((BroadcastRegistration)holder.secondaryRegistration).unregister((Context)holder.context);
            }

            if (billingClient.serviceConnection != null) {
                BillingServiceConnection mstub = billingClient.serviceConnection;
                // The listener is cleared and the disconnected flag set together under the
                // connection's own lock, so code that synchronises on the same lock sees both
                // changes at once.
                synchronized(mstub.lock) {
                    mstub.listener = null;
                    mstub.disconnected = true;
                }
            }

            // Unbinding happens only when a service was actually connected, since unbindService on
            // a connection that was never bound throws.
            if (billingClient.serviceConnection != null && billingClient.service != null) {
                o_2.d("BillingClient", "Unbinding from service.");
                billingClient.context.unbindService(billingClient.serviceConnection);
                billingClient.serviceConnection = null;
            }

            billingClient.service = null;
            if (billingClient.executorService != null) {
                // shutdownNow stops queued tasks and interrupts running ones, and the field is
                // cleared so the closed executor is not reused.
                billingClient.executorService.shutdownNow();
                billingClient.executorService = null;
            }
        } catch (Exception exception) {
            o_2.f("BillingClient", "There was an exception while ending connection!", exception);
        } finally {
            billingClient.state = 3;
        }

        billingClient = null;

    }

    public static int getLaunchTimes(MainActivity activity) {
        if (launchTimes != null) {
            return launchTimes;
        }
        // -1 means the count was never stored.
        launchTimes = activity.getPreferences(Context.MODE_PRIVATE).getInt("launch_times", -1);
        return launchTimes;
    }



    public static String getUsername(HostActivity activity) {
        if (username != null){return username;}
        // Falls back to a string resource when no username is saved.
        username = activity.getPreferences(Context.MODE_PRIVATE).getString("username", activity.getString(2131755749));
        return username;
    }

    public static void updateAdDebugLogging(Context context) {
        // Returns at once unless the flag read from J6.a is true.
        if (!((Boolean) J6.a.r()).booleanValue()) {
            return;
        }

        int developmentSettingsEnabled;
        try {
            // Reads the developer options setting. If the read fails, the failure is logged and
            // nothing is updated.
            developmentSettingsEnabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        } catch (Exception exception) {
            Y9.t("Fail to determine debug setting.", exception);
            return;
        }
        if (developmentSettingsEnabled != 0) {
            // The yc.c check is done under the yc.b lock; when it is set, no update is started.
            synchronized (yc.b) {
                if (yc.c) {
                    return;
                }
            }
            // The update runs asynchronously; its future is handed to u_2.k together with a label
            // string.
            ListenableFuture adDebugLogUpdater = new DebugLogUpdater(context).update();
            Y9.r("Updating ad debug logging enablement.");
            com.google.android.gms.internal.ads.u_2.k(adDebugLogUpdater, "AdDebugLogUpdater.updateEnablement");
        }
    }

    // A result is either a plain value or a Failure wrapper. A Failure's exception is rethrown
    // unchecked through sneakyThrow, and any other value returns normally. The throw keyword only
    // satisfies the compiler, since sneakyThrow never returns.
    public static final void throwIfFailure(Object result) {
        if (result instanceof Failure) {
            throw sneakyThrow(((Failure) result).exception);
        }
    }

    public static final Failure toFailure(Throwable exception) {
        // Throws for a null exception, so a Failure always wraps a non-null throwable.
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Failure(exception);
    }

    public static boolean getBoolResource(Context context) {
        return context.getResources().getBoolean(2130968582);
    }

    // Returns false whenever any of the three premium checks passes, before billingResult is
    // consulted. Otherwise billingResult is cached in PremiumState; 0, the default when nothing is
    // stored, means no result.
    public static boolean hasBillingResult(Activity activity) {
        if (PremiumState.markPremium(activity)) {
            return false;
        }

        if (PremiumState.isHardPremiumUnlocked(activity)) {
            return false;
        }

        if (PremiumState.isOldUserFlag(activity)) {
            return false;
        }

        if (PremiumState.billingResult != null) {
            return PremiumState.billingResult != 0;
        }

        PremiumState.billingResult = activity.getPreferences(Context.MODE_PRIVATE).getInt("billing_result", 0);
        return PremiumState.billingResult != 0;
    }

    public static boolean getDarkMode(Activity activity) {
        if (darkMode != null){return darkMode;}
        // Defaults to false when the preference was never saved.
        darkMode = activity.getPreferences(Context.MODE_PRIVATE).getBoolean("dark_mode", false);
        return darkMode;
    }
    // Shifts the code by one: 0 becomes 1 and 1 becomes 2. Any other value throws
    // IllegalArgumentException.
    public static int toBackoffPolicy(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                throw new IllegalArgumentException(StringHelper.wrap(value, "Could not convert ", " to BackoffPolicy"));
        }
    }

    // Codes 0 to 4 map to 1 to 5. Code 5 maps to 6 only on API 30 and above; on older devices it
    // falls through to the default and throws.
    public static int toNetworkType(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                if (Build.VERSION.SDK_INT >= 30) {
                    return 6;
                }
                // not available before API 30
            default:
                throw new IllegalArgumentException(StringHelper.wrap(value, "Could not convert ", " to NetworkType"));
        }
    }

    // 0 becomes 1 and 1 becomes 2; other values throw.
    public static int toOutOfQuotaPolicy(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                throw new IllegalArgumentException(StringHelper.wrap(value, "Could not convert ", " to OutOfQuotaPolicy"));
        }
    }

    // Codes 0 to 5 map to 1 to 6; anything outside that range throws.
    public static int toState(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            default:
                throw new IllegalArgumentException(StringHelper.wrap(value, "Could not convert ", " to State"));
        }
    }

    public static int toInternalState(int value) {
        // The value is first normalised through ordinal. The error message names the original
        // value, not the ordinal.
        int runtimeValue = ItemKindMapper.ordinal(value);
        // Ordinals 0 to 5 are returned unchanged; any other ordinal throws.
        switch (runtimeValue) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                throw new IllegalArgumentException("Could not convert " + DirectionUtils.nameOf(value) + " to int");
        }
    }

    // Converts recursively: nested arrays become lists and nested objects become ArrayMaps through
    // toMap. JSONObject.NULL elements are kept as they are here, while toMap turns them into null.
    public static ArrayList toList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    // Keys follow the JSONObject iterator order. get never returns null for an existing key, so
    // the equals call on value cannot see a null.
    public static ArrayMap toMap(JSONObject object) throws JSONException {
        ArrayMap map = new ArrayMap(0);
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value.equals(JSONObject.NULL)) {
                value = null;
            }
            map.put(key, value);
        }
        return map;
    }

    // Before API 26 a log tag longer than 23 characters is rejected, so the prefixed name is cut
    // to 23. "TRuntime." takes 9 of them, so class names over 14 characters are shortened:
    // "SchedulerConfigurator" becomes "TRuntime.SchedulerConfi". From API 26 the full name is
    // kept.
    public static String tag(String className) {
        if (Build.VERSION.SDK_INT < 26) {
            className = "TRuntime." + className;
            if (className.length() > 23) {
                return className.substring(0, 23);
            }
            return className;
        }
        return "TRuntime." + className;
    }

    // Synchronised so the shared cache fields change together. The cached answer is reused only
    // when it was computed for the same application context; otherwise it is worked out again, and
    // appContext is replaced.
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null && instantApp != null && appContext == applicationContext) {
            return instantApp;
        }
        instantApp = null;
        if (BuildCompat.isAtLeastO()) {
            instantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                // Before Android O, the presence of the instant apps runtime class decides the
                // answer.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantApp = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                instantApp = Boolean.FALSE;
            }
        }
        appContext = applicationContext;
        return instantApp;
    }

    public static int getColumnIndexSafe(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        // Falls back to the name wrapped in backquotes; getColumnIndexOrThrow throws
        // IllegalArgumentException when that is missing too.
        return cursor.getColumnIndexOrThrow("`" + name + "`");
    }

    // Clears the unthemed entries of the given resource cache object through reflection. The class
    // and field are each looked up once; their resolved flags are set even when a lookup fails, so
    // a failed lookup is not retried. When anything is missing, the method does nothing.
    public static void flushResourceCache(Object value) {
        if (!themedResourceCacheLoaded) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            themedResourceCacheLoaded = true;
        }
        if (themedResourceCacheClass != null) {
            if (!unthemedEntriesResolved) {
                try {
                    unthemedEntriesField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries");
                    unthemedEntriesField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
                }
                unthemedEntriesResolved = true;
            }
            Field field = unthemedEntriesField;

            if (field != null) {
                LongSparseArray entries = null;
                try {
                    // field.get reads the field from the passed object, so value must be a
                    // ThemedResourceCache instance.
                    entries = (LongSparseArray) field.get(value);
                } catch (IllegalAccessException e2) {
                    Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e2);
                }
                if (entries != null) {
                    entries.clear();
                }
            }
        }
    }

    public static Field unthemedEntriesField;
    public static Class themedResourceCacheClass;
    public static boolean unthemedEntriesResolved;
    public static boolean themedResourceCacheLoaded;

    // maps the stored theme number to its style resource
    public static int getThemeResId(Activity activity) {
        if (themeId != null){return themeId;}
        // Defaults to 1 when no theme was saved. The cache then holds the resolved style resource,
        // not the stored number, and numbers outside 2 to 8 get the default style.
        themeId = activity.getPreferences(Context.MODE_PRIVATE).getInt("theme", 1);
        switch (themeId) {
            case 2:
                themeId = 2131820553;
                break;
            case 3:
                themeId = 2131820554;
                break;
            case 4:
                themeId = 2131820555;
                break;
            case 5:
                themeId = 2131820556;
                break;
            case 6:
                themeId = 2131820557;
                break;
            case 7:
                themeId = 2131820558;
                break;
            case 8:
                themeId = 2131820559;
                break;
            default:
                themeId = 2131820552;
                break;
        }
        return themeId;
    }

    public static boolean getLabelsVisible(Activity activity) {
        if (labelsVisible != null){return labelsVisible;}
        // Each of these display preferences defaults to true when it was never saved.
        labelsVisible = activity.getPreferences(Context.MODE_PRIVATE).getBoolean("labels_visible", true);
        return labelsVisible;
    }

    public static boolean getShowGrid(Activity activity) {
        if (showGrid != null){return showGrid;}
        showGrid = activity.getPreferences(Context.MODE_PRIVATE).getBoolean("show_grid", true);
        return showGrid;
    }

    public static boolean getEnableSnapping(Activity activity) {
        if (enableSnapping != null){return enableSnapping;}
        enableSnapping = activity.getPreferences(Context.MODE_PRIVATE).getBoolean("enable_snapping", true);
        return enableSnapping;
    }

    public static boolean getEnableVibration(Activity activity) {
        if (enableVibration != null){return enableVibration;}
        enableVibration = activity.getPreferences(Context.MODE_PRIVATE).getBoolean("enable_vibration", true);
        return enableVibration;
    }

    // maps a theme menu item id to its style resource
    public static int getStyleForThemeId(int id) {
        switch (id) {
            case 2131296917:
                return 2131820553;
            case 2131296919:
                return 2131820554;
            case 2131296921:
                return 2131820555;
            case 2131296923:
                return 2131820556;
            case 2131296925:
                return 2131820557;
            case 2131296927:
                return 2131820558;
            case 2131296929:
                return 2131820559;
            default:
                // Any id not listed gets the same default style as getThemeResId.
                return 2131820552;
        }
    }

    public static Continuation intercepted(Continuation continuation) {
        // Delegates to the Kotlin coroutine intrinsics.
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }

    // Null or empty input gives "". Input with no leading or trailing slash and no "//" is
    // returned unchanged. Otherwise empty segments are dropped: "/a//b/" splits into "", "a", "",
    // "b", "" and becomes "a/b".
    public static String normalizePath(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (!value.startsWith("/") && !value.endsWith("/") && !value.contains("//")) {
            return value;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String part: value.split("/", -1)) {
            if (!TextUtils.isEmpty(part)){
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("/");
                    stringBuilder.append(part);
                } else {
                    stringBuilder.append(part);
                }
            }
        }
        return stringBuilder.toString();
    }

    // HashMap capacity that holds expectedSize entries without resizing
    public static int mapCapacity(int expectedSize) {
        // Negative sizes are returned unchanged, and sizes below 3 get one extra slot. Up to 2^30
        // the size is divided by the 0.75 load factor plus one: 12 gives 12 / 0.75 + 1 = 17.
        // Larger sizes cap at Integer.MAX_VALUE.
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }

    // Reads a count followed by that many pairs of UTF string and boolean, each pair becoming a
    // content URI trigger. Null input gives an empty result. An IOException partway through is
    // printed and keeps the triggers read so far; any other throwable is rethrown after both
    // streams are closed.
    public static UriTriggers deserializeUris(byte[] value) {
        UriTriggers result = new UriTriggers();
        if (value != null) {
            ByteArrayInputStream input = new ByteArrayInputStream(value);
            ObjectInputStream objectInputStream = null;
            try {
                try {
                    objectInputStream = new ObjectInputStream(input);
                    int nbElements = objectInputStream.readInt();
                    while (nbElements > 0) {
                        Uri uri = Uri.parse(objectInputStream.readUTF());
                        boolean forDescendants = objectInputStream.readBoolean();
                        Constraints.ContentUriTrigger selectedContent = new Constraints.ContentUriTrigger(uri, forDescendants);
                        result.triggers.add(selectedContent);
                        nbElements--;
                    }
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            } catch (Throwable throwable) {
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException iOException2) {
                        iOException2.printStackTrace();
                    }
                }
                try {
                    input.close();
                } catch (IOException iOException3) {
                    iOException3.printStackTrace();
                }
                throw throwable;
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException iOException2) {
                    iOException2.printStackTrace();
                }
            }
            try {
                input.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static void beginTrace(String sectionName) {
        // Trace.beginSection rejects names longer than 127 characters, so longer names are cut.
        if (sectionName.length() > 127) {
            sectionName = sectionName.substring(0, 127);
        }

        Trace.beginSection(sectionName);
    }

    public static boolean isTraceEnabled() {
        // API 29 and above has a public check. Older versions call the hidden isTagEnabled method
        // with TRACE_TAG_APP; both are looked up once and cached.
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled();
        }
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            return (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception exception) {
            // An exception thrown inside isTagEnabled is rethrown, unwrapped when it is unchecked.
            // Lookup or access failures are logged at verbose level and give false.
            if (exception instanceof InvocationTargetException) {
                Throwable cause = exception.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", exception);
            return false;
        }
    }

    public static Method isTagEnabledMethod;

    // 0 means not read yet; 1 stands for "MM" and 2 for "INCH".
    public static int gridUnits;

    public static int getUnits(Activity activity) {
        if (gridUnits != 0) {
            return gridUnits;
        }
        // Defaults to "MM". An unknown name throws IllegalArgumentException with the enum-style
        // message below.
        String unitsName = activity.getPreferences(Context.MODE_PRIVATE).getString("units", "MM");
        if (unitsName != null) {
            if (unitsName.equals("MM")) {
                gridUnits = 1;
            } else if (unitsName.equals("INCH")) {
                gridUnits = 2;
            } else {
                throw new IllegalArgumentException("No enum constant com.jallevex.logiccircuitsimulatorpro.view.Grid.Units."
                        .concat(unitsName));
            }
            return gridUnits;
        }
        throw new NullPointerException("Name is null");
    }

    public static String lastWarning;
    public static String lastInfo;
    public static String lastDebug;
    public static String lastTag;
    public static String lastMessage;
    public static String lastSource;
    public static String lastKey;
    public static String lastValue;
    public static String lastPath;
    public static String lastName;
    public static String lastId;

    public static String appVersion;

    // The message is a format string whose one placeholder takes value. Nothing is formatted
    // unless the shortened tag allows level 3, Log.DEBUG.
    public static void logDebug(Object value, String tag, String message) {
        String tagName = AppUtils.tag(tag);
        if (Log.isLoggable(tagName, 3)) {
            Log.d(tagName, String.format(message, value));
        }
    }

    public static void logError(String tagName, String message, Exception exception) {
        String tag = AppUtils.tag(tagName);
        // Level 6 is Log.ERROR.
        if (Log.isLoggable(tag, 6)) {
            Log.e(tag, message, exception);
        }
    }

    public static Integer cachedVersion;
    public static String languageTag;

    public abstract void onCountChanged(int count);

    public abstract void onTypefaceChanged(Typeface typeface, boolean isBold);

    // The Listener start and stop callbacks do nothing here unless a subclass overrides them.
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {


    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable, checked or
        // not, propagates unchanged; the method never returns normally.
        throw (T) thrown;
    }

}
