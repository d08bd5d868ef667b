// Stand-in for the Play services object-wrapper stub, as AdStrings calls it: wraps a binder as a ContextInterface.
package binder;

import android.os.IBinder;
import android.os.IInterface;

public final class ContextBinder {
    public static ContextInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(ContextInterface.class.getName());
        return local instanceof ContextInterface ? (ContextInterface) local : () -> binder;
    }
}
