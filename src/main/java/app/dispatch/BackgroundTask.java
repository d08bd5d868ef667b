/*
 * Bundles more than twenty unrelated background jobs into one Runnable. Each constructor stores an
 * opcode plus up to three untyped arguments in primary, secondary and tertiary, and run() switches
 * on the opcode, casting those slots back to the types the chosen branch expects. The branches
 * cover consent-message actions, WorkManager work tracking and result handling, measurement event
 * storage and routing, an HTTP GET whose outcome is handed on through onHttpResponse, app instance
 * id lookups, and launching a billing purchase flow. Nothing checks that the stored objects match
 * the opcode, so each constructor call and the opcode it carries must agree, or run() fails with a
 * ClassCastException.
 */
package app.dispatch;

import B0.p_2;
import B0.u_2;

import E.f_2;
import E.g_2;

import app.dispatch2.ActionRunnable;
import android.view.View;
import app.util.AppUtils;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.google.android.gms.internal.ads.Da;
import com.google.android.gms.internal.ads.I8;
import com.google.android.gms.internal.ads.Md;
import com.google.android.gms.internal.ads.Nu;
import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.E0_2;
import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.H0_2;
import com.google.android.gms.internal.measurement.J_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.v0_2;

import app.api.calls.x_2;

import h2.y;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import k.o_2;

import org.json.JSONException;
import org.json.JSONObject;

import consent.Action;

import app.measurement.D_2;
import app.measurement.J0;
import app.measurement.K_2;
import app.measurement.M0_2;
import app.measurement.O_2;
import app.measurement.T_2;
import app.measurement.V0_2;
import app.measurement.X0_2;
import app.measurement.X_2;
import app.measurement.Y0_2;
import app.measurement.b0_2;
import app.measurement.b1_2;
import app.measurement.c0_2;
import app.measurement.d1_2;
import app.measurement.g0_2;
import app.measurement.j0_2;
import app.measurement.r_2;
import app.measurement.s_2;
import app.measurement.x0_2;
import app.measurement.y0_2;

// Runnable that performs one of several small tasks, chosen by its opcode.
public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run(); it is final, so one instance always performs the same job.
     */
    public final int opcode;
    /**
     * The three slots hold whatever the chosen branch casts them to. A branch reads them only when
     * run() executes, and since they are public, they can be replaced between construction and
     * run().
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    // opcode-only
    public BackgroundTask(int opcode) {
        // Leaves all three slots null, so every branch that reads a slot needs those public fields
        // assigned before run().
        this.opcode = opcode;
    }

    /**
     * Always opcode 8, the purchase branch. The View argument is not stored, and the
     * ActionRunnable kept in tertiary is run only when the billing result's b field is non-zero.
     */
    public BackgroundTask(SkuDetails skuDetails, MainActivity mainActivity, View unused, ActionRunnable actionRunnable) {
        this.opcode = 8;
        this.primary = skuDetails;
        this.secondary = mainActivity;
        this.tertiary = actionRunnable;
    }

    // generic (Object, Object, Object, int opcode)
    public BackgroundTask(Object primary, Object secondary, Object tertiary, int opcode) {
        // Stores the arguments in order: first to primary, second to secondary, third to tertiary.
        this.opcode = opcode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    // like the generic one, but the first argument goes to tertiary
    public BackgroundTask(Object tertiary, Object primary, Object secondary, int opcode, boolean flag) {
        // The boolean is ignored; it only gives this overload a different signature from the
        // generic one, and here the first argument lands in tertiary instead of primary.
        this.opcode = opcode;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    public BackgroundTask(y0_2 urlFetchTask, String name, URL url, k.e_2 urlCallback) {
        // fetchUrl and onHttpResponse both read the task from secondary and the URL from primary,
        // so these slot assignments must stay in step with those methods. The name is passed to
        // y.e and then dropped.
        this.opcode = 18; /* fetch_url path */
        this.secondary = urlFetchTask;
        y.e(name);
        this.primary = url;
        this.tertiary = urlCallback;
    }

    /**
     * Opcode 9. It parses the action arguments once, then offers the action to each handler in
     * array order until one reports success. The calling thread blocks on each handler in turn, so
     * the total wait is the sum of the handlers' run times.
     */
    private final void runAction() {
        String action = (String) this.primary;
        String content = (String) this.secondary;
        Action[] actions = (Action[]) this.tertiary;

        // A null or empty action name is logged and ends the task before any handler is consulted.
        if (TextUtils.isEmpty(action)) {
            Log.d("UserMessagingPlatform", "Error on action: empty action name");
            return;
        }

        // Handlers receive the lowercased name, so for example "Close" reaches them as "close".
        String actionKey = action.toLowerCase();
        JSONObject contentJson;
        // Null or empty content becomes an empty JSONObject, so handlers always receive a non-null
        // argument object.
        if (TextUtils.isEmpty(content)) {
            contentJson = new JSONObject();
        } else {
            try {
                contentJson = new JSONObject(content);
            } catch (JSONException error) {
                // Malformed JSON aborts the whole action; no handler runs with partial arguments.
                Log.d("UserMessagingPlatform", "Action[" + actionKey + "]: failed to parse args: " + content);
                return;
            }
        }
        Log.d("UserMessagingPlatform", "Action[" + actionKey + "]: " + contentJson.toString());

        // the first handler that reports success stops the loop
        for (Action handler : actions) {
            // Each handler runs on its own executor rather than on this thread, and get() below
            // waits for it to finish before the next handler is tried.
            FutureTask task = new FutureTask<>(new B0.k_2(handler, actionKey, contentJson));
            handler.getExecutor().execute(task);
            try {
                // A true result stops the search; false moves on to the next handler, and if no
                // handler returns true the action simply ends with nothing further logged.
                if ((Boolean) task.get()) {
                    return;
                }
            } catch (ExecutionException e) {
                // A handler that throws is logged with its underlying cause, and the loop
                // continues with the next handler instead of failing the action.
                Log.d("UserMessagingPlatform", "Failed to run Action[" + actionKey + "]: ", e.getCause());
            } catch (InterruptedException e) {
                // An interrupt while waiting is logged and the loop still proceeds to the next
                // handler.
                Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + actionKey + "]: ", e);
            }
        }
    }

    /**
     * Opcode 11. It loads the WorkSpec whose id is in secondary from the database in primary and
     * registers it with the tracker in tertiary only if the spec exists and has constraints; any
     * other spec is ignored.
     */
    private final void trackWork() {
        WorkSpec spec = ((WorkDatabase) this.primary).workSpecDao().getWorkSpec((String) this.secondary);
        if (spec != null && spec.hasConstraints()) {
            // Holding the lock on q across the put into t, the add to u and the call to v.c keeps
            // t and u consistent with the list that v.c receives. A second registration of the
            // same id replaces the map entry but appends another list element.
            synchronized (((v0.b_2) this.tertiary).q) {
                ((v0.b_2) this.tertiary).t.put((String) this.secondary, spec);
                ((v0.b_2) this.tertiary).u.add(spec);
                v0.b_2 tracker = (v0.b_2) this.tertiary;
                tracker.v.c(tracker.u);
            }
        }
    }

    /**
     * Opcode 13. It sanitizes the bundle in tertiary into parameters, encodes them into one binary
     * record, and writes that record with the app id from secondary into the default_event_params
     * table. Failures are logged and never thrown to the caller.
     */
    private final void saveDefaultEventParams() {
        g0_2 component = (g0_2) this.primary;
        String appId = (String) this.secondary;
        Bundle bundle = (Bundle) this.tertiary;

        X0_2 measurement = component.o;
        x2.l_2 store = measurement.c_2;
        X0_2.I(store);
        store.g();
        store.h();

        c0_2 runtime = (c0_2) store.a;

        y.e(appId);
        y.e("dep");
        TextUtils.isEmpty("");

        final r_2 params;
        // A null or empty bundle yields an empty parameter set, which is still encoded and stored,
        // so the row is written even when there is nothing to save.
        if (bundle != null && !bundle.isEmpty()) {
            // Works on a copy so that removing entries through the iterator never changes the
            // caller's bundle.
            Bundle copy = new Bundle(bundle);
            Iterator<String> iterator = copy.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A null key is logged and dropped, and the remaining keys are still processed.
                if (key == null) {
                    K_2 logger = runtime.i;
                    c0_2.i(logger);
                    logger.f.a("Param name can't be null");
                    iterator.remove();
                } else {
                    b1_2 utils = runtime.l;
                    c0_2.g(utils);
                    // Each value passes through utils.k. A value that comes back null is logged
                    // under the key's display name and removed; any other value is written back
                    // under the same key through utils.y.
                    Object value = utils.k(copy.get(key), key);
                    if (value == null) {
                        K_2 logger = runtime.i;
                        c0_2.i(logger);
                        logger.i.b(runtime.m.e(key), "Param value can't be null");
                        iterator.remove();
                    } else {
                        b1_2 utils2 = runtime.l;
                        c0_2.g(utils2);
                        utils2.y(copy, key, value);
                    }
                }
            }
            params = new r_2(copy);
        } else {
            params = new r_2(new Bundle());
        }

        O_2 encoder = store.b.g;
        X0_2.I(encoder);
        D0_2 builder = E0_2.p();
        if (builder.q) {
            builder.f();
            builder.q = false;
        }
        E0_2.A(0L, (E0_2) builder.p);

        BaseBundle values = params.o;
        // Adds one H0_2 entry per surviving key in keySet order, each key named and its value
        // encoded by encoder.L. For example, a bundle of two valid params produces a record with
        // two entries.
        for (String key : values.keySet()) {
            G0_2 paramBuilder = H0_2.p();
            paramBuilder.h(key);
            Object value = values.get(key);
            y.i(value);
            encoder.L(paramBuilder, value);
            builder.i(paramBuilder);
        }

        // The serialized record is what gets stored; its length is logged with the app id before
        // the write.
        byte[] data = ((E0_2) builder.d()).b();
        K_2 logger = runtime.i;
        c0_2.i(logger);
        logger.n.c(runtime.m.d(appId), data.length,
                "Saving default event parameters, appId, data size");
        ContentValues contentValues = new ContentValues();
        contentValues.put("app_id", appId);
        contentValues.put("parameters", data);

        try {
            // Conflict strategy 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row is
            // replaced instead of aborting the insert. insertWithOnConflict returns -1 when no row
            // was written, and that case is logged separately from an SQLiteException.
            if (store.A().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                c0_2.i(logger);
                logger.f.b(K_2.n(appId),
                        "Failed to insert default event parameters (got -1). appId");
            }
        } catch (SQLiteException e) {
            c0_2.i(logger);
            logger.f.c(K_2.n(appId), e,
                    "Error storing default event parameters. appId");
        }
    }

    /**
     * Opcode 14. It calls measurement.a() first, then chooses between measurement.m and
     * measurement.p depending on whether property.q.h() is null, passing the app info from
     * secondary either way.
     */
    private final void uploadEvent() {
        d1_2 appInfo = (d1_2) this.secondary;
        X0_2 measurement = ((g0_2) this.tertiary).o;
        measurement.a();

        x2.c property = (x2.c) this.primary;
        if (property.q.h() == null) {
            measurement.m(property, appInfo);
        } else {
            measurement.p(property, appInfo);
        }
    }

    /**
     * Opcode 15. It rewrites some campaign events, then optionally runs the app's edit-rule
     * evaluator before forwarding. On every path exactly one main event reaches component.Q,
     * followed by any events the evaluator created.
     */
    private final void applyEventEditRules() {
        g0_2 component = (g0_2) this.tertiary;
        X0_2 measurement = component.o;

        s_2 event = (s_2) this.primary;
        String name = event.o;
        r_2 params = event.p;
        // A "_cmp" event with a non-empty parameter set whose "_cis" is "referrer broadcast" or
        // "referrer API" is logged as filtered and replaced by "_cmpx" with the same parameters
        // and the other fields unchanged. Any other "_cis" value leaves the event as it is.
        if ("_cmp".equals(name) && params != null) {
            BaseBundle values = params.o;
            if (values.size() != 0) {
                String source = values.getString("_cis");
                if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                    measurement.c().l.b(event.toString(), "Event has been filtered ");
                    event = new s_2("_cmpx", event.p, event.q, event.r);
                }
            }
        }

        String eventName = event.o;
        d1_2 appInfo = (d1_2) this.secondary;
        X_2 configs = measurement.a;
        O_2 encoder = measurement.g;
        X0_2.I(configs);

        String appId = appInfo.o;
        // The evaluator is consulted only for a non-empty app id whose config in configs.h exists
        // and has a non-zero l(); otherwise the event is forwarded unchanged.
        if (!TextUtils.isEmpty(appId)) {
            v0_2 config = (v0_2) configs.h.get(appId);
            if (config != null && config.l() != 0) {
                measurement.c().n.b(appId, "EES config found for");
                X_2 loadedConfigs = measurement.a;
                X0_2.I(loadedConfigs);
                E_2 evaluator;
                if (TextUtils.isEmpty(appId)) {
                    evaluator = null;
                } else {
                    evaluator = (E_2) loadedConfigs.j.g(appId);
                }
                // A config without a loaded evaluator is logged as "not loaded" and the event is
                // forwarded untouched.
                if (evaluator != null) {
                    com.google.android.gms.internal.measurement.c state = null;
                    boolean applied = false;
                    try {
                        state = evaluator.c;
                        X0_2.I(encoder);
                        // The evaluator receives the parameters as a map together with a possibly
                        // remapped name; when j0_2.f returns null, the original event name is
                        // used.
                        HashMap map = O_2.K(event.p.h(), true);
                        String mapped = j0_2.f(eventName, j0_2.c, j0_2.a);
                        String lookupName = mapped == null ? eventName : mapped;
                        applied = evaluator.b(new com.google.android.gms.internal.measurement.b_2(lookupName, event.r, map));
                    } catch (W_2 e) {
                        measurement.c().f.c(appInfo.p, eventName, "EES error. appId, eventName");
                    }
                    if (!applied) {
                        measurement.c().n.b(eventName, "EES was not applied to event");
                        component.Q(event, appInfo);
                        return;
                    }

                    // A difference between state.b and state.a means the evaluator changed the
                    // event, and the edited form converted back by O_2.D is forwarded in place of
                    // the original.
                    if (!state.b.equals(state.a)) {
                        measurement.c().n.b(eventName, "EES edited event");
                        X0_2.I(encoder);
                        component.Q(O_2.D(state.b), appInfo);
                    } else {
                        component.Q(event, appInfo);
                    }
                    // Events the evaluator created are forwarded after the main event, in list
                    // order, each converted with O_2.D.
                    if (!state.c.isEmpty()) {
                        ArrayList created = state.c;
                        int size = created.size();
                        for (int index = 0; index < size; index++) {
                            com.google.android.gms.internal.measurement.b_2 createdEvent = (com.google.android.gms.internal.measurement.b_2) created.get(index);
                            measurement.c().n.b(createdEvent.a, "EES logging created event");
                            X0_2.I(encoder);
                            component.Q(O_2.D(createdEvent), appInfo);
                        }
                    }
                    return;
                }
                measurement.c().n.b(appId, "EES not loaded for");
                component.Q(event, appInfo);
                return;
            }
        }
        component.Q(event, appInfo);
    }

    /**
     * Opcode 17. It has the same shape as uploadEvent: measurement.a() runs first, then
     * measurement.n or measurement.r is chosen by whether the property's h() is null.
     */
    private final void routeUserProperty() {
        d1_2 appInfo = (d1_2) this.secondary;
        X0_2 measurement = ((g0_2) this.tertiary).o;
        measurement.a();

        Y0_2 property = (Y0_2) this.primary;
        if (property.h() == null) {
            measurement.n(property, appInfo);
        } else {
            measurement.r(property, appInfo);
        }
    }

    /**
     * Opcode 18. It performs one GET-style request on the URL in primary and reports the outcome
     * exactly once through onHttpResponse, whether the request succeeds, throws an IOException, or
     * throws anything else.
     */
    private final void fetchUrl() {
        y0_2 task = (y0_2) this.secondary;
        c0_2 runtime = (c0_2) task.a;
        c0_2 config = (c0_2) task.a;
        b0_2 scheduler = runtime.j;
        c0_2.i(scheduler);
        // scheduler.k() is called before any network work starts.
        scheduler.k();

        int responseCode = 0;
        Map<String, List<String>> headers = null;
        HttpURLConnection connection = null;
        byte[] body;
        try {
            URLConnection urlConnection = ((URL) this.primary).openConnection();
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            connection = (HttpURLConnection) urlConnection;
            connection.setDefaultUseCaches(false);
            config.getClass();
            // Allows 60 seconds to connect and 61 seconds between reads, so a stalled server ends
            // in an IOException instead of blocking indefinitely.
            connection.setConnectTimeout(60000);
            config.getClass();
            connection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx status and its headers are reported to the
            // callback as received.
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            // responseCode and headers are captured before the body is read, so an IOException
            // from getInputStream still reports them. For example, a 404 makes HttpURLConnection's
            // getInputStream throw, and the callback gets 404, the error, a null body and the
            // headers.
            responseCode = connection.getResponseCode();
            headers = connection.getHeaderFields();
            InputStream inputStream = null;
            try {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                // Copies the body in 1024-byte chunks until read returns a non-positive count,
                // which at end of stream is -1.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                body = outputStream.toByteArray();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            // If openConnection itself fails, connection is still null and responseCode remains 0,
            // so the callback receives code 0 with the error.
            if (connection != null) {
                connection.disconnect();
            }
            onHttpResponse(responseCode, e, null, headers);
            return;
        } catch (Throwable e) {
            if (connection != null) {
                connection.disconnect();
            }
            onHttpResponse(responseCode, null, null, headers);
            throw e;
        }
        // Reaching this point means the body was read, so connection is non-null here.
        connection.disconnect();
        onHttpResponse(responseCode, null, body, headers);
    }

    /**
     * Opcode 19. It fills the shared AtomicReference with the app instance id and always notifies
     * it, so a thread waiting on that reference resumes on every path. notify() requires holding
     * the reference's monitor, which is why all the work happens inside the synchronized block.
     */
    private final void fetchAppInstanceId() {
        AtomicReference result = (AtomicReference) this.primary;
        synchronized (result) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                J0 client = (J0) this.tertiary;
                c0_2 runtime = (c0_2) client.a;
                T_2 settings = runtime.h;
                c0_2.g(settings);
                // Without analytics storage consent, the stored identity and settings copies are
                // cleared and the result is set to null; with consent, the id is fetched from the
                // service.
                if (settings.l().f(x2.h_2.ANALYTICS_STORAGE)) {
                    D_2 service = client.d;
                    // With no service connected, the return still passes through finally, so the
                    // waiter is notified and the reference keeps whatever value it already held.
                    if (service == null) {
                        K_2 logger = runtime.i;
                        c0_2.i(logger);
                        logger.f.a("Failed to get app instance id");
                        return;
                    }
                    d1_2 appInfo = (d1_2) this.secondary;
                    result.set(service.U1(appInfo));
                    String appInstanceId = (String) result.get();
                    // Only a non-null id is copied into identity.g and the stored settings; a null
                    // reply leaves the cached values as they were, and client.q() runs either way.
                    if (appInstanceId != null) {
                        x2.v0_2 identity = runtime.p;
                        c0_2.h(identity);
                        identity.g.set(appInstanceId);
                        T_2 storedSettings = runtime.h;
                        c0_2.g(storedSettings);
                        storedSettings.f.c(appInstanceId);
                    }
                    client.q();
                } else {
                    K_2 logger = runtime.i;
                    c0_2.i(logger);
                    logger.k.a("Analytics storage consent denied; will not get app instance id");
                    x2.v0_2 identity = runtime.p;
                    c0_2.h(identity);
                    identity.g.set(null);
                    T_2 storedSettings = runtime.h;
                    c0_2.g(storedSettings);
                    storedSettings.f.c(null);
                    result.set(null);
                }
            } catch (RemoteException e) {
                K_2 logger = ((c0_2) ((J0) this.tertiary).a).i;
                c0_2.i(logger);
                logger.f.b(e, "Failed to get app instance id");
            } finally {
                // wakes up the thread waiting for the id
                result.notify();
            }
        }
    }

    /**
     * Opcode 20. It runs the same lookup as fetchAppInstanceId but without a shared reference: the
     * result goes to the listener through utils.F in finally, so the listener is called exactly
     * once. It receives null when consent is denied, no service is connected, or the call fails.
     */
    private final void fetchAppInstanceIdAndNotify() {
        d1_2 appInfo = (d1_2) this.primary;
        J_2 listener = (J_2) this.secondary;
        J0 client = (J0) this.tertiary;
        c0_2 runtime = (c0_2) client.a;
        String appInstanceId = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            T_2 settings = runtime.h;
            c0_2.g(settings);
            if (!settings.l().f(x2.h_2.ANALYTICS_STORAGE)) {
                K_2 logger = runtime.i;
                c0_2.i(logger);
                logger.k.a("Analytics storage consent denied; will not get app instance id");
                x2.v0_2 identity = runtime.p;
                c0_2.h(identity);
                identity.g.set(null);
                T_2 storedSettings = runtime.h;
                c0_2.g(storedSettings);
                storedSettings.f.c(null);
            } else {
                D_2 service = client.d;
                if (service == null) {
                    K_2 logger = runtime.i;
                    c0_2.i(logger);
                    logger.f.a("Failed to get app instance id");
                } else {
                    appInstanceId = service.U1(appInfo);
                    if (appInstanceId != null) {
                        x2.v0_2 identity = runtime.p;
                        c0_2.h(identity);
                        identity.g.set(appInstanceId);
                        T_2 storedSettings = runtime.h;
                        c0_2.g(storedSettings);
                        storedSettings.f.c(appInstanceId);
                    }
                    client.q();
                }
            }
        } catch (RemoteException e) {
            K_2 logger = runtime.i;
            c0_2.i(logger);
            logger.f.b(e, "Failed to get app instance id");
        } finally {
            b1_2 utils = runtime.l;
            c0_2.g(utils);
            utils.F(appInstanceId, listener);
        }
    }

    /**
     * Opcode 21. It passes the bundle in secondary and the app info in primary to the connected
     * service's a3 once. If no service is connected, or the call throws a RemoteException, the
     * failure is logged and the parameters are not retried.
     */
    private final void sendDefaultParams() {
        d1_2 appInfo = (d1_2) this.primary;
        J0 client = (J0) this.tertiary;
        D_2 service = client.d;
        c0_2 runtime = (c0_2) client.a;

        if (service == null) {
            K_2 logger = runtime.i;
            c0_2.i(logger);
            logger.f.a("Failed to send default event parameters to service");
            return;
        }
        try {
            service.a3((Bundle) this.secondary, appInfo);
        } catch (RemoteException e) {
            K_2 logger = runtime.i;
            c0_2.i(logger);
            logger.f.b(e, "Failed to send default event parameters to service");
        }
    }

    /**
     * Opcode 22. It logs the final upload and hands the JobParameters to c on helper.p, which must
     * be both a Service and an M0_2, or the casts fail.
     */
    private final void finishJob() {
        o_2 helper = (o_2) this.primary;
        K_2 logger = (K_2) this.secondary;
        JobParameters jobParameters = (JobParameters) this.tertiary;
        logger.n.a("AppMeasurementJobService processed last upload request.");
        ((M0_2) (Service) helper.p).c(jobParameters);
    }

    /**
     * Does not handle the response inline: it wraps this task, the status, the error, the body and
     * the headers in an x0_2 and passes it to the scheduler's o, the same scheduler fetchUrl
     * called k() on.
     */
    public void onHttpResponse(int responseCode, IOException error, byte[] body, Map headers) {
        b0_2 scheduler = ((c0_2) ((y0_2) this.secondary).a).j;
        c0_2.i(scheduler);
        scheduler.o(new x0_2(this, responseCode, error, body, headers));
    }

    @Override
    public final void run() {
        // Opcodes 0 to 22 have their own branches; any other value runs the default error-event
        // branch, which casts tertiary to V0_2.
        switch (opcode) {
            case 0: {
                Object result = null;
                try {
                    // An exception from the call is swallowed and the result stays null, so the
                    // callback below still runs, receiving null.
                    result = ((f_2) this.primary).call();
                } catch (Exception e) {
                }
                // Posting to the Handler makes the Nu built from the callback and result run on
                // that Handler's looper thread instead of this one.
                g_2 callback = (g_2) this.secondary;
                ((Handler) this.tertiary).post(new Nu(20, callback, result));
                return;
            }
            case 1: {
                u_2 holder = (u_2) this.primary;
                String name = (String) this.secondary;
                HashMap params = (HashMap) this.tertiary;
                // When holder.r is null, the name and parameters are dropped without any error.
                I8 listener = (Md) holder.r;
                if (listener != null) {
                    listener.b(name, params);
                }
                return;
            }
            case 2: {
                W1.a_2 source = (W1.a_2) this.primary;
                Bundle extras = (Bundle) this.secondary;
                e1_2 callback = (e1_2) this.tertiary;
                Q1.O_2 cookies = N1.n_2.A.e;
                Context context = source.a;
                CookieManager manager = cookies.a();
                // Mutates the caller's extras in place: accept_3p_cookie is true only when a
                // CookieManager is available and accepts third-party cookies for source.b, and
                // false otherwise.
                extras.putBoolean("accept_3p_cookie", manager != null ? manager.acceptThirdPartyCookies(source.b) : false);
                x0.f_2 builder = new x0.f_2(13);
                builder.b(extras);
                android.support.v4.media.session.a_2.h(context, new H1.e_2(builder), callback);
                return;
            }
            case 3: {
                O1.x0_2 request = ((H1.e_2) this.secondary).a;
                e1_2 callback = (e1_2) this.tertiary;
                Context context = (Context) this.primary;
                // Builds a Da from the context and request and hands it the callback through p.
                new Da(0, context, request).p(callback);
                return;
            }
            case 4: {
                // The flag defaults to true, so when the future fails with InterruptedException or
                // ExecutionException, true is what reaches a() along with the name.
                boolean flag = true;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // Blocks until the future in tertiary completes.
                    flag = (Boolean) ((y0.j_2) this.tertiary).get();
                } catch (InterruptedException | ExecutionException e) {
                }
                ((o0.b_2) this.primary).a((String) this.secondary, flag);
                return;
            }
            case 5: {
                y0.j_2 future = (y0.j_2) this.secondary;
                o0.m_2 wrapper = (o0.m_2) this.tertiary;
                // Waits for primary to finish before starting the work, so startWork is called
                // only after it. Any Throwable, including one from that wait, goes to the future's
                // j instead of escaping run().
                try {
                    ((c3.a_2) this.primary).get();
                    n0.n_2.d().a(o0.m_2.H, "Starting work for " + wrapper.s.c);
                    // The future returned by startWork is kept in wrapper.F before being passed to
                    // the outer future's k.
                    wrapper.F = wrapper.t.startWork();
                    future.k(wrapper.F);
                } catch (Throwable e) {
                    future.j(e);
                }
                return;
            }
            case 6: {
                String name = (String) this.secondary;
                o0.m_2 wrapper = (o0.m_2) this.tertiary;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // Reads the finished work's outcome. A null result is logged as a failure and
                    // leaves wrapper.v unchanged, while a non-null one is logged and stored in
                    // wrapper.v.
                    n0.m_2 workResult = (n0.m_2) ((y0.j_2) this.primary).get();
                    if (workResult == null) {
                        n0.n_2.d().c(o0.m_2.H, wrapper.s.c
                                + " returned a null result. Treating it as a failure.");
                    } else {
                        n0.n_2.d().a(o0.m_2.H, String.format(
                                "%s returned a %s result.", wrapper.s.c, workResult));
                        wrapper.v = workResult;
                    }
                } catch (CancellationException e) {
                    // Cancellation and failures are only logged here; wrapper.b() in finally runs
                    // after every outcome, including these.
                    n0.n_2.d().e(o0.m_2.H, name + " was cancelled", e);
                } catch (InterruptedException | ExecutionException e) {
                    n0.n_2.d().c(o0.m_2.H, name + " failed because it threw an exception/error", e);
                } finally {
                    wrapper.b();
                }
                return;
            }
            case 7: {
                // The PendingResult comes from an asynchronous broadcast; finish() in finally lets
                // the system complete the broadcast even when updating a proxy throws.
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.tertiary;
                Context context = (Context) this.secondary;
                Intent intent = (Intent) this.primary;
                try {
                    // Each flag defaults to false, so an intent missing an extra turns that proxy
                    // off.
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED",
                            false);
                    boolean batteryCharging = intent.getBooleanExtra(
                            "KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED",
                            false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED",
                            false);

                    n0.n_2.d().a(ConstraintProxyUpdateReceiver.class.getSimpleName(), "Updating proxies: "
                            + "BatteryNotLowProxy enabled (" + batteryNotLow + "), "
                            + "BatteryChargingProxy enabled (" + batteryCharging + "), "
                            + "StorageNotLowProxy (" + storageNotLow + "), "
                            + "NetworkStateProxy enabled (" + networkState + ")");

                    // Passes each of the four proxy receiver class names to x0.g_2.a together with
                    // its flag, in a fixed order.
                    x0.g_2.a(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy",
                            batteryNotLow);
                    x0.g_2.a(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy",
                            batteryCharging);
                    x0.g_2.a(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy",
                            storageNotLow);
                    x0.g_2.a(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy",
                            networkState);
                } finally {
                    pendingResult.finish();
                }
                return;
            }
            case 8: /* launches the purchase flow for one SKU */ {
                SkuDetails skuDetails = (SkuDetails) this.primary;
                // The list always holds the single SKU from the constructor. The same-type and
                // same-package checks below apply only when it holds more than one, and any pair
                // involving a "play_pass_subs" entry is exempt from both.
                ArrayList skuList = new ArrayList<>();
                skuList.add(skuDetails);
                boolean empty = skuList.isEmpty();
                if (empty) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if (empty) {
                    throw null;
                }
                if (skuList.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                if (skuList.size() > 1) {
                    SkuDetails first = (SkuDetails) skuList.get(0);
                    String firstType = first.b();
                    int size = skuList.size();
                    for (int index = 0; index < size; index++) {
                        SkuDetails other = (SkuDetails) skuList.get(index);
                        if (!firstType.equals("play_pass_subs")
                                && !other.b().equals("play_pass_subs")
                                && !firstType.equals(other.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = first.b.optString("packageName");
                    int size2 = skuList.size();
                    for (int index = 0; index < size2; index++) {
                        SkuDetails other = (SkuDetails) skuList.get(index);
                        if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                && !packageName.equals(other.b.optString("packageName"))) {
                            throw new IllegalArgumentException(
                                    "All SKUs must have the same package name.");
                        }
                    }
                }
                B0.c flowParams = new B0.c();
                // True when the first SKU's JSON has a non-empty packageName; that requires
                // client.k below, or the flow fails with p_2.g and code 18.
                flowParams.o = !empty && !((SkuDetails) skuList.get(0)).b.optString("packageName").isEmpty();
                int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean noExternalTransaction = TextUtils.isEmpty(null);
                if (hasOldPurchase != 0 && !noExternalTransaction) {
                    throw new IllegalArgumentException(
                            "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                flowParams.p = new V2.e_2(2);
                flowParams.r = new ArrayList<>(skuList);
                com.google.android.gms.internal.play_billing.c defaultIterator = com.google.android.gms.internal.play_billing.e_2.p;
                flowParams.q = com.google.android.gms.internal.play_billing.h_2.s;
                B0.b_2 client = AppUtils.billingClient;
                Activity activity = (MainActivity) this.secondary;
                B0.d billingResult;
                launch: {
                    // Without client.d and its q, the result is p_2.r, reported to client.h with
                    // code 12 but not passed to client.e.
                    if (client.d != null && client.d.q != null) {
                        // If client.a() returns false, the flow fails with p_2.k and code 2, and
                        // nothing is sent.
                        if (!client.a()) {
                            billingResult = p_2.k;
                            client.h(B0.n_2.a(2, 2, billingResult));
                            client.e(billingResult);
                        } else {
                            ArrayList skus = new ArrayList<>();
                            skus.addAll((ArrayList) flowParams.r);
                            com.google.android.gms.internal.play_billing.e_2 productDetails = (com.google.android.gms.internal.play_billing.e_2) flowParams.q;
                            Iterator iterator = skus.iterator();
                            SkuDetails details = (SkuDetails) (iterator.hasNext() ? iterator.next() : null);
                            com.google.android.gms.internal.play_billing.c productIterator = (com.google.android.gms.internal.play_billing.c) productDetails.iterator();
                            if ((productIterator.hasNext() ? productIterator.next() : null) != null) {
                                throw new ClassCastException();
                            }
                            details.getClass();
                            String sku = details.a();
                            String skuType = details.b();
                            // A "subs" SKU needs client.i, otherwise the flow fails with p_2.m and
                            // code 9.
                            if (skuType.equals("subs") && !client.i) {
                                com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                        "Current client doesn't support subscriptions.");
                                billingResult = p_2.m;
                                client.h(B0.n_2.a(9, 2, billingResult));
                                client.e(billingResult);
                            } else {
                                ((V2.e_2) flowParams.p).getClass();
                                if (!flowParams.o || client.k) {
                                    // Multiple SKUs need client.p (p_2.n, code 19), and a
                                    // non-empty product list needs client.q (p_2.p, code 20).
                                    if (skus.size() > 1 && !client.p) {
                                        com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                                "Current client doesn't support multi-item purchases.");
                                        billingResult = p_2.n;
                                        client.h(B0.n_2.a(19, 2, billingResult));
                                        client.e(billingResult);
                                    } else if (!productDetails.isEmpty() && !client.q) {
                                        com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                                "Current client doesn't support purchases with ProductDetails.");
                                        billingResult = p_2.p;
                                        client.h(B0.n_2.a(20, 2, billingResult));
                                        client.e(billingResult);
                                    } else {
                                        Future future;
                                        int errorCode;
                                        // With client.k, a full parameter bundle is sent through
                                        // B0.i_2 and a missing response is reported with code 78.
                                        // Without it, a plain B0.k_2 request is sent and a missing
                                        // response is reported with code 80.
                                        if (client.k) {
                                            boolean pendingPurchases = client.l;
                                            client.t.getClass();
                                            client.t.getClass();
                                            boolean alternativeBilling = client.u;
                                            String libraryVersion = client.b;
                                            Bundle bundle = new Bundle();
                                            // The library version string is always included; the
                                            // pending-purchase and alternative-billing flags are
                                            // added only when they are true.
                                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                                            ((V2.e_2) flowParams.p).getClass();
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountId", null);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("obfuscatedProfileId", null);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                List<String> replaced = Arrays.asList(new String[]{null});
                                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(replaced));
                                            }
                                            ((V2.e_2) flowParams.p).getClass();
                                            if (!TextUtils.isEmpty(null)) {
                                                ((V2.e_2) flowParams.p).getClass();
                                                bundle.putString("oldSkuPurchaseToken", null);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("oldSkuPurchaseId", null);
                                            }
                                            ((V2.e_2) flowParams.p).getClass();
                                            if (!TextUtils.isEmpty(null)) {
                                                ((V2.e_2) flowParams.p).getClass();
                                                bundle.putString("originalExternalTransactionId", null);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("paymentsPurchaseParams", null);
                                            }
                                            if (pendingPurchases) {
                                                bundle.putBoolean("enablePendingPurchases", true);
                                            }
                                            if (alternativeBilling) {
                                                bundle.putBoolean("enableAlternativeBilling", true);
                                            }
                                            // Each per-SKU list gets one entry per SKU so that
                                            // positions line up, and it is added to the bundle
                                            // only if at least one entry is non-empty or non-zero.
                                            // For example, two SKUs where only the first has
                                            // offer_id "x" give SKU_OFFER_ID_LIST ["x", ""],
                                            // because optString returns "" for a missing key.
                                            if (!skus.isEmpty()) {
                                                ArrayList<String> detailsTokens = new ArrayList<>();
                                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                                ArrayList<String> offerIds = new ArrayList<>();
                                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                                ArrayList<String> docIds = new ArrayList<>();
                                                boolean hasOfferIdToken = false;
                                                boolean hasOfferId = false;
                                                boolean hasOfferType = false;
                                                boolean hasDocId = false;
                                                Iterator skuIterator = skus.iterator();
                                                while (skuIterator.hasNext()) {
                                                    SkuDetails item = (SkuDetails) skuIterator.next();
                                                    if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                                        detailsTokens.add(item.b.optString("skuDetailsToken"));
                                                    }
                                                    // Falls back to the snake_case offer_id_token key
                                                    // when offerIdToken is absent or empty.
                                                    String offerIdToken = item.b.optString("offerIdToken");
                                                    if (offerIdToken.isEmpty()) {
                                                        offerIdToken = item.b.optString("offer_id_token");
                                                    }
                                                    String offerId = item.b.optString("offer_id");
                                                    int offerType = item.b.optInt("offer_type");
                                                    String docId = item.b.optString("serializedDocid");
                                                    offerIdTokens.add(offerIdToken);
                                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                    offerIds.add(offerId);
                                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                                    offerTypes.add(Integer.valueOf(offerType));
                                                    hasOfferType |= offerType != 0;
                                                    hasDocId |= !TextUtils.isEmpty(docId);
                                                    docIds.add(docId);
                                                }
                                                if (!detailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                                }
                                                if (hasOfferIdToken) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                }
                                                if (hasOfferId) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                }
                                                if (hasOfferType) {
                                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                }
                                                if (hasDocId) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                                }
                                                // The first SKU is sent as the main item; only the
                                                // second and later SKUs go into additionalSkus and
                                                // additionalSkuTypes, so a single-SKU purchase omits
                                                // both lists.
                                                if (skus.size() > 1) {
                                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                                    ArrayList<String> additionalTypes = new ArrayList<>(skus.size() - 1);
                                                    for (int index = 1; index < skus.size(); index++) {
                                                        additionalSkus.add(((SkuDetails) skus.get(index)).a());
                                                        additionalTypes.add(((SkuDetails) skus.get(index)).b());
                                                    }
                                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalTypes);
                                                }
                                            } else {
                                                ArrayList<String> additionalSkus = new ArrayList<>(productDetails.size() - 1);
                                                ArrayList<String> additionalTypes = new ArrayList<>(productDetails.size() - 1);
                                                ArrayList<String> detailsTokens = new ArrayList<>();
                                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                                ArrayList<String> docIds = new ArrayList<>();
                                                if (productDetails.size() > 0) {
                                                    productDetails.get(0).getClass();
                                                    throw new ClassCastException();
                                                }
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                if (!detailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                                }
                                                if (!docIds.isEmpty()) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                                }
                                                if (!additionalSkus.isEmpty()) {
                                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalTypes);
                                                }
                                            }
                                            // Offer id tokens need client.n; otherwise the flow
                                            // fails with p_2.o and code 21 before any request is
                                            // made.
                                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.n) {
                                                billingResult = p_2.o;
                                                client.h(B0.n_2.a(21, 2, billingResult));
                                                client.e(billingResult);
                                                break launch;
                                            }
                                            boolean hasPackageName;
                                            // The first SKU's packageName is forwarded as
                                            // skuPackageName when present, and its presence also
                                            // affects the request version chosen below.
                                            if (!TextUtils.isEmpty(details.b.optString("packageName"))) {
                                                bundle.putString("skuPackageName",
                                                        details.b.optString("packageName"));
                                                hasPackageName = true;
                                            } else {
                                                hasPackageName = false;
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountName", null);
                                            }
                                            // A PROXY_PACKAGE extra on the launching activity's
                                            // intent is forwarded along with that package's
                                            // versionName, or "package not found" when the package
                                            // manager does not know it.
                                            Intent intent = activity.getIntent();
                                            if (intent == null) {
                                                com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                                        "Activity's intent is null.");
                                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                                bundle.putString("proxyPackage", proxyPackage);
                                                try {
                                                    bundle.putString("proxyPackageVersion",
                                                            client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    bundle.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                            // The version is chosen by the first rule that
                                            // matches: 17 if client.q is set and productDetails is
                                            // non-empty, 15 if client.o is set and a package name
                                            // was added, 9 if client.l is set, and 6 otherwise.
                                            // For example, q false, o true, no package name and l
                                            // true gives 9.
                                            int requestVersion = client.q && !productDetails.isEmpty() ? 17
                                                    : client.o && hasPackageName ? 15 : client.l ? 9 : 6;
                                            future = client.g(new B0.i_2(client, requestVersion, sku, skuType, flowParams, bundle),
                                                    5000L, null, client.c);
                                            errorCode = 78;
                                        } else {
                                            future = client.g(new B0.k_2(client, sku, skuType, 1), 5000L, null, client.c);
                                            errorCode = 80;
                                        }
                                        try {
                                            if (future == null) {
                                                billingResult = p_2.k;
                                                client.h(B0.n_2.a(25, 2, billingResult));
                                                client.e(billingResult);
                                                break launch;
                                            }
                                            // Waits up to 5000 ms for the reply. A timeout or
                                            // cancellation maps to p_2.l with code 4, and any
                                            // other exception maps to p_2.k with code 5.
                                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = com.google.android.gms.internal.play_billing.o_2.a(response,
                                                    "BillingClient");
                                            String debugMessage = com.google.android.gms.internal.play_billing.o_2.c(response,
                                                    "BillingClient");
                                            // A non-zero response code becomes the billing result,
                                            // built from the reply's debug message, and is
                                            // reported with code 23 when a reply exists, or with
                                            // the 78 or 80 chosen above when it does not.
                                            if (responseCode != 0) {
                                                com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                                        "Unable to buy item, Error response code: " + responseCode);
                                                billingResult = p_2.a(debugMessage, responseCode);
                                                client.h(B0.n_2.a(response != null ? 23 : errorCode, 2, billingResult));
                                                client.e(billingResult);
                                                break launch;
                                            }
                                            // On success, the PendingIntent from BUY_INTENT is
                                            // handed to ProxyBillingActivity, started from the
                                            // given activity, and the result becomes p_2.j.
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT",
                                                    (PendingIntent) response.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                        } catch (TimeoutException | CancellationException e) {
                                            com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
                                                    "Time out while launching billing flow. Try to reconnect", e);
                                            billingResult = p_2.l;
                                            client.h(B0.n_2.a(4, 2, billingResult));
                                            client.e(billingResult);
                                            break launch;
                                        } catch (Exception e) {
                                            com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
                                                    "Exception while launching billing flow. Try to reconnect", e);
                                            billingResult = p_2.k;
                                            client.h(B0.n_2.a(5, 2, billingResult));
                                            client.e(billingResult);
                                            break launch;
                                        }
                                        billingResult = p_2.j;
                                    }
                                } else {
                                    com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    billingResult = p_2.g;
                                    client.h(B0.n_2.a(18, 2, billingResult));
                                    client.e(billingResult);
                                }
                            }
                        }
                    } else {
                        billingResult = p_2.r;
                        client.h(B0.n_2.a(12, 2, billingResult));
                    }
                }
                // Every failure path above leaves its result in billingResult, and the
                // ActionRunnable from the constructor runs whenever that result's b field is
                // non-zero.
                if (billingResult.b != 0) {
                    ((ActionRunnable) this.tertiary).run();
                }
                return;
            }
            case 9:
                runAction();
                return;
            case 10: {
                t2.b_2 manager = (t2.b_2) this.primary;
                b3.b_2 target = (b3.b_2) this.secondary;
                // The x_2 built from the target is always posted to the Handler in manager.p;
                // manager.s's a() is called additionally only when state.b is not 2.
                D2.b_2 state = (D2.b_2) this.tertiary;
                ((Handler) manager.p).post(new x_2(15, target));
                if (state.b != 2) {
                    ((t2.j_2) manager.s).a();
                }
                return;
            }
            case 11:
                trackWork();
                return;
            case 12: {
                ((o0.l_2) this.primary).q.h((String) this.secondary, (q2.e_2) this.tertiary);
                return;
            }
            case 13:
                saveDefaultEventParams();
                return;
            case 14:
                uploadEvent();
                return;
            case 15:
                applyEventEditRules();
                return;
            case 16: {
                X0_2 measurement = ((g0_2) this.tertiary).o;
                // measurement.a() is called before i receives the event from primary and the
                // string from secondary, in the same order that opcodes 14 and 17 use.
                measurement.a();
                measurement.i((s_2) this.primary, (String) this.secondary);
                return;
            }
            case 17:
                routeUserProperty();
                return;
            case 18:
                fetchUrl();
                return;
            case 19:
                fetchAppInstanceId();
                return;
            case 20:
                fetchAppInstanceIdAndNotify();
                return;
            case 21:
                sendDefaultParams();
                return;
            case 22:
                finishJob();
                return;
            default: {
                // Fallback for every unlisted opcode: it builds an "_err" event with origin
                // "auto", stamped with the current wall-clock time and using the bundle in
                // secondary as parameters, and passes it with the string in primary to
                // measurement.i.
                X0_2 measurement = ((V0_2) this.tertiary).o;
                b1_2 utils = measurement.Q();
                Bundle params = (Bundle) this.secondary;
                measurement.d().getClass();
                s_2 event = utils.m0("_err", params, "auto", System.currentTimeMillis(), false);
                y.i(event);
                measurement.i(event, (String) this.primary);
                return;
            }
        }
    }
}
