// Stand-in for the ads debug-logging updater, as AppUtils starts it: turns ads debug logging on and reports it done.
package adlog;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.gms.internal.ads.yc;
import com.google.common.util.concurrent.ListenableFuture;

public class DebugLogUpdater {
    private final Context context;

    public DebugLogUpdater(Context context) {
        this.context = context;
    }

    public ListenableFuture update() {
        synchronized (yc.b) {
            yc.c = true;
        }
        SettableFuture<Boolean> done = SettableFuture.create();
        done.set(Boolean.TRUE);
        return done;
    }
}
