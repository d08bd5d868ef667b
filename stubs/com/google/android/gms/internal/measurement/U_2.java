// Stand-in for the measurement client's collection-enabled call (U_2).
package com.google.android.gms.internal.measurement;

public class U_2 implements Runnable {
    private final e0_2 client;
    private final Boolean enabled;

    public U_2(e0_2 client, Boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        client.collectionEnabled = enabled;
    }
}
