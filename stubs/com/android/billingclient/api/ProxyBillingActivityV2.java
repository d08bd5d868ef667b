// Stand-in for Play Billing's second purchase screen (the billing service), as TaggedDelegate's result callback reads its receiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver y;
}
