// Stand-in for the ads SDK's settings service interface, as AdsManager calls it.
package adsettings;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.o9;

public interface AdsSettingService {
    void setInitCallback(AdsSettingsCallback callback) throws RemoteException;

    void setAdapterFactory(o9 factory) throws RemoteException;
}
