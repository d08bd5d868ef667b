// Stand-in for the Play services ads internal class tx (a direct executor), as GenericHolder uses it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class tx {
    public static final Executor b = Runnable::run;
}
