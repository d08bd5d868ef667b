// Stand-in for Play Billing's client implementation (B0.b_2, the billing service core): connection state, feature flags, the updates listener and a worker for calls.
package B0;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import listeners.SimpleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 {
    public int a = 2;
    public Object g;
    public String b = "stand-in";
    public Handler c = new Handler(Looper.getMainLooper());
    public Updates d;
    public Context e;
    public boolean i = true;
    public boolean k = true;
    public boolean l = true;
    public boolean n = true;
    public boolean o = true;
    public boolean p = true;
    public boolean q;
    public boolean u;
    public Object t;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public final List<Object> log = new ArrayList<>();

    public static class Updates {
        public final Object q;

        public Updates(Object listener) {
            this.q = listener;
        }
    }

    public boolean a() {
        return a == 2;
    }

    public void e(d result) {
        ((SimpleListener) d.q).onPurchasesUpdated(result, null);
    }

    public Future g(Callable task, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            return null;
        }
        Future future = executor.submit(task);
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
        }
        return future;
    }

    public void h(Object record) {
        log.add(record);
    }

    /**
     * Every buy request here gets RESPONSE_CODE 1 and a fixed debug message whatever the sku and
     * type, so no purchase flow can start; Play Billing instead asks the Play Store service for a
     * buy intent.
     */
    public Bundle buyIntent(String sku, String type) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", 1);
        reply.putString("DEBUG_MESSAGE", "Purchases cannot be paid for in this build.");
        return reply;
    }
}
