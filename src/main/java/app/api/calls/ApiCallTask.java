/*
 * Wraps one remote API call and reports its failures on the TaskSource passed in, which is also
 * handed to the call itself. The InputManager supplies the autoResolve flag and the Feature list
 * used while the call is prepared, and its nested inner object, cast to Acceptor, performs the
 * call with the request. notifyResult records the TaskSource in the map held by the Wl argument
 * and queues follow-up work on the source's dispatcher.
 */
package app.api.calls;

import android.os.DeadObjectException;
import android.os.RemoteException;

import api.ApiException;
import api.ApiStatusException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.Wl;
import com.google.android.gms.internal.ads.qs;

import features.Feature;

import java.util.Map;

import results.ResultHolder;

import tasks.Dispatcher;
import tasks.Job;
import tasks.Scheduler;
import tasks.TaskSource;
import tasks.TaskSourceHolder;

public final class ApiCallTask extends ApiCallBase {
  public final TaskSource taskSource;
  public final InputManager method;
  public final ResultHolder resultHolder;

  public ApiCallTask(
          int type, InputManager method, TaskSource taskSource, ResultHolder resultHolder) {
    super(type);
    this.taskSource = taskSource;
    this.method = method;
    this.resultHolder = resultHolder;
    // Type 2 together with a method whose autoResolve is set is rejected, so such an instance is
    // never created.
    if (type == 2 && method.autoResolve) {
      throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
    }

  }

  @Override
  public final boolean shouldAutoResolve(VideoPreparedListener request) {
    return method.autoResolve;
  }

  @Override
  public final Feature[] getRequiredFeatures(VideoPreparedListener request) {
    return method.features;
  }

  @Override
  public final void failWithStatus(Status status) {

        // Dereferencing resultHolder makes a null holder fail here with NullPointerException
        // before any exception is built.
        resultHolder.getClass();
        ApiException e2;
        // A status whose q field is set becomes the more specific ApiStatusException, otherwise a
        // plain ApiException.
        if(status.q != null){
          e2 = new ApiStatusException(status);
        }else {
          e2 = new ApiException(status);
        }

      taskSource.setException(e2);

  }

  @Override
  public final void failWithException(Exception e2) {
    taskSource.setException(e2);
  }

  @Override
  public final void runCall(VideoPreparedListener request) throws DeadObjectException {

    try {
      (((Acceptor)((InputManager)method.inner).inner)).accept(request.request, taskSource);
    } catch (DeadObjectException e) {
      // DeadObjectException is a subclass of RemoteException, so it must be caught first; it goes
      // to the caller without failing the task, while other remote errors become a status failure.
      throw e;
    } catch (RemoteException e) {
      failWithStatus(toStatus(e));
    } catch (RuntimeException e) {
      taskSource.setException(e);
    }

  }


  @Override
  public final void notifyResult(Wl wl, boolean done) {
    ((Map) wl.q).put(taskSource, done);
    TaskSource source = taskSource;
    qs callback = new qs(wl, source, 1);
    Dispatcher dispatcher = source.dispatcher;
    Scheduler scheduler = TaskSourceHolder.defaultScheduler;
    Job job = new Job(scheduler, callback);
    // drain runs straight after enqueue, within this same call.
    dispatcher.queue.enqueue(job);
    dispatcher.drain();
  }


}
