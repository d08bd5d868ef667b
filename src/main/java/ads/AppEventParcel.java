/*
 * Carries a boolean, an app-event listener and a second binder across a Parcel. The constructor
 * turns the raw listener binder into a listener object, and writeToParcel turns it back into a
 * binder. writeToParcel then writes the three values as numbered fields 1 to 3 between a header
 * start and a finish.
 */
package ads;

import creator.ParcelCreator;

import listener.AppEventListenerProxy;
import listener.AppEventListener;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.D4;

import app.util3.Analytics;

public final class AppEventParcel extends parcel.ParcelableBase {
    public static final Parcelable.Creator<AppEventParcel> CREATOR;
    public final boolean flag;
    public final AppEventListener listener;
    public final IBinder binder;

    static {
        CREATOR = new ParcelCreator(2);
    }

    public AppEventParcel(boolean flag, IBinder listenerBinder, IBinder binder) {
        this.flag = flag;
        AppEventListener listener =null;
        if (listenerBinder != null) {
            int ignored = D4.p;
            Object o;
            // A binder from the same process returns its local object here, and that object is
            // used directly. Otherwise a proxy wraps the binder for remote calls. A null listener
            // binder leaves listener null.
            o = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            listener = o instanceof AppEventListener
                    ? (AppEventListener) o
                    : new AppEventListenerProxy(listenerBinder);
        }
        this.listener = listener;
        this.binder = binder;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int start = Analytics.beginHeader(parcel, 20293);
        Analytics.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        // A null listener is written as a null binder, so field 2 is written in both cases.
        Analytics.writeBinder(parcel, 2, this.listener == null ? null : this.listener.asBinder());
        Analytics.writeBinder(parcel, 3, this.binder);
        Analytics.finishHeader(parcel, start);
    }
}
