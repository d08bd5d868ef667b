// Stand-in for the Play services object-wrapper binder interface, as AdStrings reads it from a parcel.
package binder;

import android.os.IInterface;

public interface ContextInterface extends IInterface {
}
