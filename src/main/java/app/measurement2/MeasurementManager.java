/*
 * Exposes measurement registrations as ListenableFutures. registerSource, registerClick and
 * registerTrigger each check their non-null arguments and start a task with Coroutines.async in a
 * scope built on Dispatchers.IO. They then convert the result with BoolArrays.asListenableFuture,
 * so callers get a future back at once. Each task object receives this manager as its first
 * argument.
 */
package app.measurement2;

import app.reflect.CompatUtil;

import app.concurrent.ListenableFuture;

import coroutines.Coroutines;
import coroutines.Dispatchers;

import measurement.DeletionRequest;
import measurement.MeasurementClient;
import measurement.RegistrationRequest;
import measurement.TriggerRequest;

import android.net.Uri;
import android.view.InputEvent;

import util.BoolArrays;

public final class MeasurementManager {
    /**
     * Set once at construction and never reassigned.
     */
    public final MeasurementClient dataSource;

    public MeasurementManager(MeasurementClient dataSource) {
        this.dataSource = dataSource;
    }

    public ListenableFuture deleteData(DeletionRequest deletionRequest) {
        CompatUtil.checkParameter(deletionRequest, "deletionRequest");
        throw null;
    }

    public ListenableFuture registerSource() {
        // Takes no arguments, so nothing is checked before the task starts.
        return BoolArrays.asListenableFuture(Coroutines.async(Coroutines.scope(Dispatchers.IO), new SourceRegistration(this, null)));
    }

    public ListenableFuture registerClick(Uri attributionSource, InputEvent event) {
        CompatUtil.checkParameter(attributionSource, "attributionSource");
        // Only attributionSource is checked, so event may be null.
        return BoolArrays.asListenableFuture(Coroutines.async(Coroutines.scope(Dispatchers.IO), new ClickRegistration(this, attributionSource, event, null)));
    }

    public ListenableFuture registerTrigger(Uri trigger) {
        CompatUtil.checkParameter(trigger, "trigger");
        return BoolArrays.asListenableFuture(Coroutines.async(Coroutines.scope(Dispatchers.IO), new TriggerRegistration(this, trigger, null, 0)));
    }

    public ListenableFuture registerWebSource(RegistrationRequest request) {
        CompatUtil.checkParameter(request, "request");
        throw null;
    }

    public ListenableFuture registerWebTrigger(TriggerRequest request) {
        CompatUtil.checkParameter(request, "request");
        throw null;
    }
}
