// Stand-in for the Play services ads internal listener binder zb, as DispatchTask tells it a call failed.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zb {
    void A(int errorCode) throws RemoteException;
}
