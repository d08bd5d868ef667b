// Stand-in for the billing client's service connection (the billing service), as AppUtils makes and clears it.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import B0.m_2;

public class BillingServiceConnection extends m_2 implements ServiceConnection {
    public final Object lock = new Object();
    public Object listener;
    public boolean disconnected;

    public BillingServiceConnection(PlayBillingClient client, Object listener) {
        super(client);
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        r.g = binder;
        a(BillingErrors.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        r.g = null;
        a(BillingErrors.SERVICE_DISCONNECTED);
    }
}
