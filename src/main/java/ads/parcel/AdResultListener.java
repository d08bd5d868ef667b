/*
 * Binder interface with a single callback that receives an AdOptionsParcel.
 */
package ads.parcel;

import android.os.IInterface;

public interface AdResultListener extends IInterface {
    void onResult(AdOptionsParcel adOptionsParcel);
}
