// Stand-in for the measurement rule-engine state (measurement.c): the event before and after the rules, and events the rules made.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public class c {
    public b_2 a;
    public b_2 b;
    public final ArrayList c = new ArrayList();
}
