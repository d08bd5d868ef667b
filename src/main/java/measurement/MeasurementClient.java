/*
 * Wraps the platform MeasurementManager for callers that pass a continuation object, turning its
 * callback calls into method results. getMeasurementApiStatus, registerSource and registerTrigger
 * each wrap the continuation in W3.c and call l on it. Each then passes a mode-0 DispatchExecutor,
 * so the callback runs on whichever thread delivers it, and a D.c callback built on that wrapper.
 * The result comes from the wrapper's k method.
 */
package measurement;

import H.Y_2;

import J3.f_2;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

public final class MeasurementClient {
    public final MeasurementManager measurementManager;

    /**
     * getSystemService returns the platform MeasurementManager. The value goes to S3.e_2.d with a
     * message before the cast.
     */
    public MeasurementClient(Context context) {
        Object systemService = context.getSystemService(MeasurementManager.class);
        S3.e_2.d(systemService, "context.getSystemService…:class.java\n            )");
        this.measurementManager = (MeasurementManager) systemService;
    }

    public Object deleteRegistrations(DeletionParams deletionParams, L3.d continuation) {
        new W3.c(m2.a_2.B(continuation)).l();
        Y_2.n();
        throw null;
    }

    public Object getMeasurementApiStatus(L3.d continuation) {
        W3.c continuationImpl = new W3.c(m2.a_2.B(continuation));
        continuationImpl.l();
        // The status is returned as whatever k yields, with no mapping.
        this.measurementManager.getMeasurementApiStatus(new DispatchExecutor(0), new D.c(continuationImpl));
        return continuationImpl.k();
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, L3.d continuation) {
        W3.c continuationImpl = new W3.c(m2.a_2.B(continuation));
        continuationImpl.l();
        this.measurementManager.registerSource(uri, inputEvent, new DispatchExecutor(0), new D.c(continuationImpl));
        Object result = continuationImpl.k();
        // If k returns the COROUTINE_SUSPENDED marker, it is passed straight back; any other
        // result is replaced by f_2.a.
        if (result == M3.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return f_2.a;
    }

    public Object registerTrigger(Uri uri, L3.d continuation) {
        W3.c continuationImpl = new W3.c(m2.a_2.B(continuation));
        continuationImpl.l();
        this.measurementManager.registerTrigger(uri, new DispatchExecutor(0), new D.c(continuationImpl));
        Object result = continuationImpl.k();
        // Same suspension check as in registerSource.
        if (result == M3.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return f_2.a;
    }

    public Object registerWebSource(RegistrationRequest registrationRequest, L3.d continuation) {
        new W3.c(m2.a_2.B(continuation)).l();
        Y_2.u();
        throw null;
    }

    public Object registerWebTrigger(WebTriggerParams webTriggerParams, L3.d continuation) {
        new W3.c(m2.a_2.B(continuation)).l();
        Y_2.v();
        throw null;
    }
}
