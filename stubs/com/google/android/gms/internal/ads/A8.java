// Stand-in for the Play services ads internal completion listener binder A8, as DispatchTask calls it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface A8 {
    void Q1(List results) throws RemoteException;
}
