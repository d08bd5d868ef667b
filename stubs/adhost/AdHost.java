// Stand-in for the ads host that TaggedDelegate's app-event role reads its listener from.
package adhost;

import com.google.android.gms.internal.ads.Md;

public class AdHost {
    public Md listener;
}
