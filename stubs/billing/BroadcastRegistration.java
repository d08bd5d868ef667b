// Stand-in for the billing client's purchase-broadcast receiver (the billing service), as AppUtils unregisters it.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastRegistration extends BroadcastReceiver {
    public boolean registered;

    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
