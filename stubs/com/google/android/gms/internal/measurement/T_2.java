// Stand-in for the measurement client's set-user-id call (T_2).
package com.google.android.gms.internal.measurement;

public class T_2 implements Runnable {
    private final e0_2 client;
    private final String userId;

    public T_2(e0_2 client, String userId, int kind) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        client.userId = userId;
    }
}
