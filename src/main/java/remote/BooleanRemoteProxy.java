/*
 * Proxy over an IBinder that answers isEnabled. It passes code 7 and the parcel from Q to the
 * inherited O, then reads the returned parcel's int as a boolean.
 */
package remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.r4;

import ipc.ParcelHelper;

public final class BooleanRemoteProxy extends r4 implements RemoteInterface {

    /**
     * The binder, string and int are all handed unchanged to the superclass.
     */
    public BooleanRemoteProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final boolean isEnabled() throws RemoteException {
        Parcel parcel = O(Q(), 7);
        int i = ParcelHelper.FLAG;
        // Any nonzero int counts as true: 1 gives true, 0 gives false.
        boolean z = parcel.readInt() != 0;
        // The parcel is recycled after the read, so it must not be touched again.
        parcel.recycle();
        return z;
    }
}
