// Stand-in for the Play services ads internal class O1.r_2 (the ads settings root), as GenericHolder reads its flag registry.
package O1;

import com.google.android.gms.internal.ads.q6;

public class r_2 {
    public static final r_2 d = new r_2();
    public final q6 c = new q6();
}
