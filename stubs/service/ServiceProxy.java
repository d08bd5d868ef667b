// Stand-in for a Play services service binder proxy, as TaggedDelegate's remote call uses it.
package service;

import android.os.IBinder;

import com.google.android.gms.internal.ads.r4;

public class ServiceProxy extends r4 {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
