/*
 * Runs one of many short deferred actions, chosen by the type number fixed at construction and
 * applied to the payload, which each branch casts to its own class. Most branches are a single
 * call; the longer ones ease a video progress bar, step a loading screen's dot animation, expire a
 * stored app set ID, time out a web view load, send app assets to a consent form, record the app
 * moving to the background and initialize a measurement service. Branches 5 and 8 re-post this
 * same runner, and 8 finishes by posting a type 7 runner that wraps it. Types 0 to 17 have their
 * own cases; any other number falls to the default branch.
 */
package app.api.calls;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Worker;

import appset.ColorPickerDialogListener;

import app.callbacks.PlaybackDialog;

import com.jallevex.logiccircuitsimulatorpro.ui.InsertProjectLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.LoadingScreen;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.UploaderLayout;
import com.google.android.gms.internal.ads.Qw;
import com.google.android.gms.internal.ads.f1_2;

import config.Options;

import consent.BoardContext;
import consent.InfoStore;
import consent.LoadCallback;
import consent.LoadError;
import consent.Reloader;
import consent.WebViewTask;

import drawable.FadeDrawable;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import measurement.ActionListener;
import app.measurement.AppContext;
import measurement.BackgroundEvent;
import app.measurement.ConsentHolder;
import measurement.DataStore;
import app.measurement.EventUtils;
import measurement.Heartbeat;
import measurement.HostFragment;
import app.measurement.Logger;
import app.measurement.MeasurementService;
import measurement.Reporter;
import measurement.ServiceConfig;
import measurement.SessionState;
import measurement.SessionTracker;
import measurement.SessionWriter;
import measurement.TimeDiagramEntry;
import measurement.UploadScheduler;

import org.json.JSONException;
import org.json.JSONObject;

import support.ComponentHolder;
import support.Request;

import sync.Flusher;

import util.Preconditions;

import widget.GlobalLayoutListener;


public final class TaskRunner implements Runnable {
    /**
     * The object the selected branch acts on; its class must match that branch's cast or run
     * throws ClassCastException.
     */
    public final Object payload;

    public final int type;

    public TaskRunner(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Fixes type 16, whose branch runs processQueue on the holder's service.
     */
    public TaskRunner(ComponentHolder payload, boolean flag) {
        this.type = 16;
        this.payload = payload;
    }

    public TaskRunner(CallHost host, Request payload) {
        this.type = 0;
        this.payload = payload;
    }

    /**
     * Fixes type 18, which has no case of its own and so runs the default initialization branch.
     */
    public TaskRunner(MeasurementService payload, Options options) {
        this.type = 18;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.type;
        switch (i) {
            case 0:
                throw null;
            case 1:
                FadeDrawable drawable = (FadeDrawable) payload ;{
                    // invalidateSelf follows animate so the drawable is redrawn with its new
                    // state.
                    drawable.animate(true);
                    drawable.invalidateSelf();
                    break;
                }
            case 2:
                GlobalLayoutListener layoutListener = (GlobalLayoutListener) payload ;{
                    layoutListener.resolveHoverRunnable = null;
                    layoutListener.drawableStateChanged();
                    break;
                }
            case 3:
                Toolbar toolbar = (Toolbar) payload ;{
                    toolbar.showOverflowMenu();
                    break;
                }
            case 4:
                Worker worker = (Worker) payload ;{

                    worker.startWork();
                    break;
                }
            case 5:
                PlaybackDialog dialog = (PlaybackDialog) payload ;{

                    // While the dialog is showing the runner re-posts itself every 32 ms; once it
                    // is no longer showing nothing is posted and the loop ends.
                    if (dialog.isShowing()) {
                        int duration = dialog.videoView.getDuration();
                        // A duration or position below 1 skips the update, which also keeps the
                        // division off a zero duration.
                        if (duration >= 1) {
                            int currentPosition = dialog.videoView.getCurrentPosition();
                            if (currentPosition >= 1) {
                                // Cubic ease-out: width = viewWidth * (1 - (1 - p)^3) with p =
                                // position / duration. For example 500 of 1000 ms gives p = 0.5, 1
                                // - 0.125 = 0.875, so a 400 px view gets 350 px of left padding;
                                // the padding grows fast early and slowly near the end.
                                int width = (int) (((float) dialog.videoView.getWidth()) * ((float) (1.0d - Math.pow(1.0f - (((float) currentPosition) / ((float) duration)), 3.0d))));
                                dialog.progressView.setPadding(width, 0, 0, 0);
                            }
                        }
                        dialog.videoView.postDelayed(this, 32);
                    }
                    break;
                }
            case 6:
                InsertProjectLayout insertLayout = (InsertProjectLayout) payload ;{

                    if (insertLayout.refresher != null) {
                        // 0 is View.VISIBLE; the empty view is shown only while a refresher is
                        // set.
                        insertLayout.emptyView.setVisibility(0);
                        break;
                    }
                    break;
                }
            case 7:
                TaskRunner runner = (TaskRunner) payload ;{
                    ((LoadingScreen) runner.payload).setVisibility(8);
                    View.OnClickListener onClickListener = ((LoadingScreen) runner.payload).actionListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(null);
                        break;
                    }
                    break;
                }
            case 8:
                LoadingScreen screen =  (LoadingScreen) payload ;{

                    // The animation runs in three phases, each counting a field up to its limit:
                    // textOffset to dotSpacing, then mode to dotCount, then speed to dotPhase.
                    // Reaching a limit swaps that phase's pair of dots. For example, with
                    // textOffset 0 and dotSpacing 3, three ticks reach 3 and swap dot2 for dot1,
                    // and the fourth tick moves on to mode.
                    int x = screen.textOffset;
                    int y = screen.dotSpacing;
                    if (x < y) {
                        screen.textOffset = x + 1;
                        x = screen.textOffset;
                        if (x == y) {
                            screen.dot2.setVisibility(8);
                            screen.dot1.setVisibility(0);
                        }
                    } else {
                        x = screen.mode;
                        y = screen.dotCount;
                        if (x < y) {
                            screen.mode = x + 1;
                            x = screen.mode;
                            if (x == y) {
                                screen.dot4.setVisibility(8);
                                screen.dot3.setVisibility(0);
                            }
                        } else {
                            x = screen.speed;
                            y = screen.dotPhase;
                            if (x < y) {
                                screen.speed = x + 1;
                                x = screen.speed;
                                if (x == y) {
                                    screen.dot6.setVisibility(8);
                                    screen.dot5.setVisibility(0);
                                }
                            } else {
                                screen.shown = true;
                            }
                        }
                    }
                    if (!screen.shown) {
                        // Not finished yet, so tick again in 256 ms.
                        screen.postDelayed(this, 256);

                    } else {
                        // The fade starts at 1300 ms and lasts 150 ms, ending at 1450 ms; the type
                        // 7 runner posted for 1500 ms then hides the screen and fires the action
                        // listener.
                        screen.animate().alpha(0.0f).setDuration(150).setStartDelay(1300);
                        screen.postDelayed(new TaskRunner(7, this), 1500);
                        break;
                    }
                    break;
                }
            case 9:
                TimeDiagramLayout diagram = (TimeDiagramLayout) payload ;{

                    diagram.scrollView.scrollTo(0, 0);
                    break;
                }
            case 10:
                UploaderLayout uploader = (UploaderLayout) payload ;{
                    if (uploader.loadTask != null) {
                        // The loading view is shown only while a load task is set.
                        uploader.loadingView.setVisibility(0);
                        break;
                    }
                    break;
                }
            case 11:
                ColorPickerDialogListener dialogListener = (ColorPickerDialogListener) payload ;{
                    Context context = (Context) dialogListener.context;
                    // -1 marks a missing timestamp; expiry then stays -1 and nothing is removed.
                    long lastUsed = ColorPickerDialogListener.getPreferences(context).getLong("app_set_id_last_used_time", -1);
                    long expiry = -1;
                    if (lastUsed != -1) {
                        // The app set ID expires 390 days after its last use.
                        expiry = lastUsed + 33696000000L;

                    }


                    // Only an ID whose last use is known and older than the expiry window is
                    // cleared.
                    if (expiry != -1 && System.currentTimeMillis() > expiry) {

                        // commit writes synchronously and returns false on failure, which is
                        // logged with the package name; the second removal is tried even if the
                        // first fails. The ID and its last-used time are removed through two
                        // separately obtained preference objects.
                        if (!ColorPickerDialogListener.getPreferences(context).edit().remove("app_set_id").commit()) {

                            String valueOf = String.valueOf(context.getPackageName());
                            // The length check only chooses between concat and a copy of the plain
                            // message; both give the same text for an empty package name.
                            Log.e("AppSet", valueOf.length() != 0 ? "Failed to clear app set ID generated for App ".concat(valueOf) : new String("Failed to clear app set ID generated for App "));
                        }
                        if (!context.getSharedPreferences("app_set_id_storage",0).edit().remove("app_set_id_last_used_time").commit()) {

                            String valueOf2 = String.valueOf(context.getPackageName());
                            Log.e("AppSet", valueOf2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(valueOf2) : new String("Failed to clear app set ID last used time for App "));
                        }
                    }
                    break;
                }
            case 12:
                WebViewTask webViewTask = (WebViewTask) payload ;{

                    LoadError loadError = new LoadError("Web view timed out.", 4);
                    AtomicReference atomicReference = webViewTask.pendingCallback;
                    // getAndSet(null) takes and clears the callback in one atomic step, so if it
                    // has already been taken the timeout reports nothing.
                    LoadCallback  andSet = (LoadCallback) atomicReference.getAndSet(null);
                    if (andSet != null) {
                        andSet.onFailure(loadError.asError());
                        break;
                    }
                    break;
                }
            case 13:
                Reloader reloader = (Reloader) payload ;{
                    reloader.reload();
                    break;
                }
            case 14:
                BoardContext boardContext =  (BoardContext) payload ;{

                    Application application = (Application) boardContext.board;
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("app_name", application.getPackageManager().getApplicationLabel(application.getApplicationInfo()).toString());
                        Drawable applicationIcon = application.getPackageManager().getApplicationIcon(application.getApplicationInfo());
                        String str = null;
                        if (applicationIcon != null) {
                            // The icon is drawn at its intrinsic size onto an ARGB_8888 bitmap,
                            // PNG-encoded at quality 100 and Base64-encoded with flag 2 (NO_WRAP,
                            // no line breaks) into a data URI.
                            Bitmap createBitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(createBitmap);
                            applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            applicationIcon.draw(canvas);
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                            String encodeToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
                            StringBuilder sb = new StringBuilder();
                            sb.append("data:image/png;base64,");
                            sb.append(encodeToString);
                            str = sb.toString();
                        }
                        // With no icon str stays null, and JSONObject.put with a null value
                        // removes the key, so app_icon is left out.
                        jSONObject.put("app_icon", str);
                        // A JSONException stops filling the object but is swallowed, so whatever
                        // keys were already set are still sent to the
                        // UMP_configureFormWithAppAssets JavaScript function.
                        jSONObject.put("stored_infos_map", ((InfoStore) boardContext.state).toJson());
                    } catch (JSONException unused) {
                    }
                    ((WebViewTask) boardContext.cache).jsBridge.invoke("UMP_configureFormWithAppAssets", jSONObject.toString());
                    break;
                }
            case 15:
                Flusher flusher = (Flusher) payload ;{

                    flusher.flush();
                    break;
                }
            case 16:

                ComponentHolder componentHolder = (ComponentHolder)payload;
                MeasurementService measurementService = (MeasurementService) componentHolder.service;
                measurementService.processQueue();
                break;
            case 17:
                BackgroundEvent event = (BackgroundEvent) payload;


                // The tracker's q is cast to SessionState, checked to be on the worker thread, and
                // supplies the timer and AppContext used below.
                Qw bundle = event.tracker;
                long timestamp = event.timestamp;
                long elapsedTime = event.elapsedTime;
                ((SessionState) bundle.q).checkOnWorkerThread();
                SessionState sessionState = (SessionState) bundle.q;
                f1_2 timer = sessionState.timer;
                AppContext appContext = (AppContext) sessionState.context;
                Logger logger = appContext.logger;
                AppContext.checkLogger(logger);
                logger.info.log("Application going to the background");
                ConsentHolder consentHolder = appContext.consentHolder;
                AppContext.checkConsentHolder(consentHolder);
                // The consent holder is marked as in the background before the event is logged.
                consentHolder.inBackground.set(true);
                Bundle extras = new Bundle();
                // Only when the config store is not enabled is the SessionWriter in the timer's q
                // cancelled and b called with the event's elapsed time.
                if (!appContext.configStore.isEnabled()) {

                    ((SessionWriter) timer.q).cancel();
                    timer.b(elapsedTime, false, false);
                }

                HostFragment hostFragment = appContext.host;
                AppContext.checkHost(hostFragment);
                // An _ab event with origin auto, an empty bundle and the event's timestamp is
                // logged whether or not the timer was touched.
                hostFragment.logEvent(timestamp, extras, "auto", "_ab");


                break;
            default:

                // Reached for type 18 and every unmatched type, so the payload must be a
                // MeasurementService.
                MeasurementService service = (MeasurementService) payload ;{
                    // Each component is built, initialized and stored on the service in turn on
                    // the worker thread; the config's store is taken from service.store, which
                    // must be non-null.
                    service.scheduler().checkOnWorkerThread();
                    service.actionListener = new ActionListener(service);
                    UploadScheduler uploadScheduler = new UploadScheduler(service);
                    uploadScheduler.initialize();
                    service.uploadScheduler = uploadScheduler;
                    ServiceConfig serviceConfig = service.config();
                    DataStore store = service.store;
                    Preconditions.checkNotNull(store);
                    serviceConfig.store = store;
                    SessionTracker sessionTracker = new SessionTracker(service);
                    sessionTracker.initialize();
                    service.sessionTracker = sessionTracker;
                    Heartbeat heartbeat = new Heartbeat(service);
                    heartbeat.initialize();
                    service.heartbeat = heartbeat;
                    EventUtils eventUtils = new EventUtils(service, 1);
                    eventUtils.initialize();
                    service.eventUtils = eventUtils;
                    Reporter reporter = new Reporter(service);
                    reporter.initialize();
                    service.reporter = reporter;
                    service.componentHolder = new ComponentHolder(service);
                    // A count mismatch is only logged with both counts; initialization still
                    // completes and initialized is set.
                    if (service.componentCount != service.initializedCount) {

                        service.logger().error.logWithValues(Integer.valueOf(service.componentCount), Integer.valueOf(service.initializedCount), "Not all upload components initialized");
                    }
                    service.initialized = true;
                    // The upload scheduler is checked and prepared only after initialized is set.
                    service.scheduler().checkOnWorkerThread();
                    MeasurementService.checkInitialized(uploadScheduler);
                    uploadScheduler.prepare();
                    if (service.sessionTracker.lastActive.get() == 0) {
                        TimeDiagramEntry timeDiagramEntry = service.sessionTracker.lastActive;
                        // getClass on clock() only forces a null check; the time itself comes from
                        // System.currentTimeMillis, and only a lastActive of 0 is seeded.
                        service.clock().getClass();
                        timeDiagramEntry.set(System.currentTimeMillis());
                    }
                    // The queue is processed last, once every component exists.
                    service.processQueue();
                    break;
                }


        }
    }
}
