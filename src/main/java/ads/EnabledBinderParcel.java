/*
 * Parcels a boolean and a binder as fields 1 and 2, between a header start and a finish joined by
 * the position that beginHeader returns.
 */
package ads;

import creator.ParcelCreator;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.util3.Analytics;

public final class EnabledBinderParcel extends parcel.ParcelableBase {
    public static final Parcelable.Creator<EnabledBinderParcel> CREATOR;
    public final boolean enabled;
    public final IBinder binder;

    static {
        CREATOR = new ParcelCreator(1);
    }

    public EnabledBinderParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int start = Analytics.beginHeader(parcel, 20293);
        // Field 1 is declared with size 4 because the boolean goes out as the int 1 or 0.
        Analytics.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        Analytics.writeBinder(parcel, 2, this.binder);
        Analytics.finishHeader(parcel, start);
    }
}
