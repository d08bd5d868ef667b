// Stand-in for the Play services ads internal ad listener binder (O1.x_2), as DispatchTask tells it a load failed.
package O1;

import android.os.RemoteException;

public interface x_2 {
    void A(int errorCode) throws RemoteException;
}
