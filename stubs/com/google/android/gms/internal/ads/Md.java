// Stand-in for the Play services ads internal listener Md, as TaggedDelegate and BackgroundTask call it: counts app events and keeps the last one.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class Md implements I8 {
    public int events;
    public String lastName;
    public HashMap lastParams;

    public void S() {
        events++;
    }

    @Override
    public void b(String name, HashMap params) {
        lastName = name;
        lastParams = params;
        events++;
    }
}
