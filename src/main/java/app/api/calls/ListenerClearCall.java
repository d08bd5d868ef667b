/*
 * Completes the TaskSource with false, unless the request's pending map holds an entry under the
 * null key, in which case each step throws ClassCastException. It is built with call type 4, asks
 * for no auto-resolution and no features, and does nothing in notifyResult. Failures reach the
 * TaskSource as an ApiException or as the raw exception.
 */
package app.api.calls;

import android.os.DeadObjectException;
import android.os.RemoteException;

import api.ApiException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.Wl;

import features.Feature;

import tasks.TaskSource;

public final class ListenerClearCall extends ApiCallBase {
    public final TaskSource taskSource;

    public ListenerClearCall(TaskSource taskSource) {
        super(4);
        this.taskSource = taskSource;
    }

    @Override
    public final boolean shouldAutoResolve(VideoPreparedListener request) {
        // An entry stored under the null key is rejected.
        if (request.pending.get(null) != null) {
            throw new ClassCastException();
        }
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(VideoPreparedListener request) {
        if (request.pending.get(null) != null) {
            throw new ClassCastException();
        }
        return null;
    }

    @Override
    public final void failWithStatus(Status q) {
        ApiException apiException = new ApiException(q);
        taskSource.setException(apiException);
    }

    @Override
    public final void failWithException(Exception e2) {
        taskSource.setException(e2);
    }


    @Override
    public final void runCall(VideoPreparedListener request) throws DeadObjectException {

        try {
            completeWithFalse(request);


        } catch (DeadObjectException e) {
            // Unlike other remote errors, a DeadObjectException both fails the task and is
            // rethrown to the caller.
            failWithStatus(toStatus(e));
            throw e;
        } catch (RemoteException e) {
            failWithStatus(toStatus(e));
        } catch (RuntimeException e) {
            // The ClassCastException from completeWithFalse lands here and fails the task.
            taskSource.setException(e);
        }

    }

    public final void completeWithFalse(VideoPreparedListener request) throws RemoteException {
        // Unlike the checks above, remove also clears the null-key entry.
        Object now = request.pending.remove(null);
        if(now!= null){
            throw new ClassCastException();
        }
        Boolean result = false;
        taskSource.dispatcher.setResult(result);

    }

    @Override
    public final void notifyResult(Wl wl, boolean done) {
    }


}
