// Stand-in for the measurement service binder (D_2), as BackgroundTask asks it for the app instance id and sends default parameters.
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface D_2 {
    String U1(d1_2 app) throws RemoteException;

    void a3(Bundle params, d1_2 app) throws RemoteException;
}
