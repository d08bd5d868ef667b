// Stand-in for the ads media player's message token (kr), as ExploreTab's listener-set role uses it: holds a message until released.
package com.google.android.gms.internal.ads;

import android.os.Message;

public class kr {
    public Message a;

    public void b() {
        a = null;
    }
}
