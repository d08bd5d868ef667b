// Stand-in for the Play services ads globals singleton, as BoardContext reads its ads services.
package app.tracking;

import com.google.android.gms.internal.ads.Qb;

public class Globals {
    public static final Globals instance = new Globals();
    public Qb adServices;
}
