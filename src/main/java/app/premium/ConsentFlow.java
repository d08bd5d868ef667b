/*
 * Carries out the consent step after a consent info request, taking one of two paths chosen by
 * retryAllowed. With retry, it looks up the shared consent holder and form manager. It then posts
 * a ConsentResultRunnable to the main handler, shows a stored form, or reissues the info request.
 * Without retry, it reports success at once when ads may already be requested; otherwise it builds
 * a form loader from the BoardContext providers and loads a form.
 */
package app.premium;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.ads.Wl;
import com.google.android.gms.internal.ads.kn;

import actions.ConsentAction;

import consent.BoardContext;
import consent.ConsentForm;
import consent.ConsentFormError;
import consentinfo.ConsentFormLoader;
import consentinfo.ConsentFormManager;
import consentinfo.ConsentInfoHolder;
import consentinfo.ConsentInfoRequestTask;
import consent.ConsentParams;
import consentinfo.ConsentProvider;
import consentinfo.ConsentResultRunnable;
import consentinfo.ConsentThreads;
import consentinfo.InstanceProvider;

import dispatch.ConsentFormRequest;
import dispatch.PointRef;

import factories.FormFactory;

import java.util.concurrent.Executor;

import requests.ConsentRequestParams;

import tasks.IndexedTask;

public final class ConsentFlow implements ConsentAction {
    public final Activity activity;
    public final boolean retryAllowed;

    public ConsentFlow(Activity activity, boolean retryAllowed) {
        this.activity = activity;
        this.retryAllowed = retryAllowed;
    }

    @Override
    public final void requestConsent() {
        Activity activity = this.activity;
        boolean retryAllowed = this.retryAllowed;
        ConsentCallbackRunner callbackRunner = new ConsentCallbackRunner(activity);
        if (retryAllowed) {
            ConsentFormManager formManager = (ConsentFormManager) ((ConsentProvider) BoardContext.getInstance(activity).cache).get();
            ConsentThreads.assertMainThread();
            ConsentInfoHolder consentInfo = (ConsentInfoHolder) ((ConsentProvider) BoardContext.getInstance(activity).selection).get();
            if (consentInfo == null) {
                ConsentThreads.mainHandler.post(new ConsentResultRunnable(callbackRunner, 0));
                return;
            }
            // A stored form or a status of 2 leads to showing or reporting, and status 2 takes
            // precedence over a stored form.
            if (consentInfo.formStore.storedForm.get() != null || consentInfo.getStatus() == 2) {
                if (consentInfo.getStatus() == 2) {
                    ConsentThreads.mainHandler.post(new ConsentResultRunnable(callbackRunner, 2));
                    return;
                }
                ConsentFormLoader loader = (ConsentFormLoader) formManager.loaderReference.get();
                // The loader reference can be empty even when a form is stored; in that case
                // outcome 3 is reported instead of showing anything.
                if (loader == null) {
                    ConsentThreads.mainHandler.post(new ConsentResultRunnable(callbackRunner, 3));
                    return;
                }
                loader.show(activity, callbackRunner);
                formManager.executor.execute(new IndexedTask(13, formManager));
                return;
            }
            // Outcome 1 is posted before any retry is attempted, so the callback runs whether or
            // not the retry below is sent.
            ConsentThreads.mainHandler.post(new ConsentResultRunnable(callbackRunner, 1));
            if (consentInfo.isUpdateCalled()) {
                boolean retryInProgress;
                // A retry is sent only when updateCalled was set earlier
                // (AdsManager.requestConsent sets it) and no retry is already running.
                synchronized (consentInfo.retryLock) {
                    retryInProgress = consentInfo.retryInProgress;
                }
                if (!retryInProgress) {
                    consentInfo.setRetryInProgress(true);
                    BoardContext boardContext = consentInfo.boardContext;
                    // Reuses the parameters stored on the holder by the earlier request.
                    ConsentRequestParams requestParams = consentInfo.requestParams;
                    PointRef successHandler = new PointRef(17, consentInfo);
                    ConsentFormRequest errorHandler = new ConsentFormRequest(16, consentInfo);
                    ((Executor) ((ConsentProvider) boardContext.boardView).get()).execute(new ConsentInfoRequestTask(boardContext, activity, requestParams, successHandler, errorHandler));
                    return;
                }
            }
            // Reached when no update was requested or a retry is already running; nothing is sent.
            Log.w("UserMessagingPlatform",
                    "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.isUpdateCalled()
                    + ", retryRequestIsInProgress=" + consentInfo.isRetryInProgress());
            return;
        }
        // When ads can already be requested, no form is loaded and the runner is told directly.
        if (((ConsentInfoHolder) ((ConsentProvider) BoardContext.getInstance(activity).selection).get()).canRequestAds()) {
            callbackRunner.onConsentGathered();
            return;
        }
        ConsentFormManager formManager = (ConsentFormManager) ((ConsentProvider) BoardContext.getInstance(activity).cache).get();
        ConsentThreads.assertMainThread();
        Wl successListener = new Wl(21, activity, callbackRunner);
        PointRef failureListener = new PointRef(14, callbackRunner);
        ConsentThreads.assertMainThread();
        ConsentForm form = (ConsentForm) formManager.formReference.get();
        if (form == null) {
            // Without a form, the failure listener receives an error built with code 3, and no
            // loader is created.
            failureListener.accept(new ConsentFormError("No available form can be built.", 3).build());
            return;
        }
        ConsentFormRequest formRequest = (ConsentFormRequest) formManager.formRequestSource.get();
        BoardContext component = (BoardContext) formRequest.source;
        InstanceProvider appProvider = (InstanceProvider) component.activity;
        // The loader is assembled from BoardContext providers: a form request provider, the form
        // itself, and a delegate that is bound below to the finished loader provider.
        ConsentProvider formRequestProvider = ConsentProvider.of(new ConsentFormRequest(15, appProvider));
        InstanceProvider formProvider = new InstanceProvider(form);
        PointRef formDelegate = new PointRef(16);
        InstanceProvider sharedAppProvider = (InstanceProvider) component.activity;
        ConsentProvider threadProvider = (ConsentProvider) component.queue;
        ConsentParams consentParams = (ConsentParams) component.mode;
        ConsentProvider executorProvider = (ConsentProvider) component.boardView;
        FormFactory loaderFactory = new FormFactory(sharedAppProvider, formRequestProvider, threadProvider, consentParams, formDelegate, executorProvider, 5);
        kn loaderTask = new kn(19, formRequestProvider, loaderFactory);
        ConsentProvider requestProvider = (ConsentProvider) component.state;
        ConsentProvider formLoaderProvider = ConsentProvider.of(new FormFactory(sharedAppProvider, requestProvider, formRequestProvider, executorProvider, formProvider, loaderTask, 4));
        // The delegate may only be bound once
        if ((ConsentProvider) formDelegate.target != null) {
            throw new IllegalStateException();
        }
        // loaderFactory was built holding formDelegate, so the delegate must be bound before get.
        // get then yields the loader, whose load reports to the success or failure listener.
        formDelegate.target = formLoaderProvider;
        ((ConsentFormLoader) formDelegate.get()).load(successListener, failureListener);
    }
}
