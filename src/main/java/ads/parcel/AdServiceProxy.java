/*
 * IInterface over a binder whose constructor hands the binder, descriptor and code straight to its
 * r4 superclass.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.r4;

public final class AdServiceProxy extends r4 implements IInterface {
    public AdServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
