// Stand-in for the Play services ads client-API broker, as AppInfoDataSource reads the AdMob app id through it (from the manifest's meta-data).
package app.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

public class DialogButtonListener {
    public static final DialogButtonListener instance = new DialogButtonListener();
    public final DialogButtonListener projectTask = this;

    public String getAdMobAppId(Context context) throws RemoteException {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
        } catch (PackageManager.NameNotFoundException e) {
            throw new RemoteException(e.getMessage());
        }
    }
}
