// Stand-in for the measurement client's log call (Y_2): kind 1 logs an event by name, kind 2 sets a user property.
package com.google.android.gms.internal.measurement;

public class Y_2 implements Runnable {
    private final e0_2 client;
    private final String name;
    private final Object value;
    private final int kind;

    public Y_2(e0_2 client, String origin, String name, Object value, boolean flag, int kind) {
        this.client = client;
        this.name = name;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            client.userProperties.put(name, value);
        } else {
            client.events.add(name);
        }
    }
}
