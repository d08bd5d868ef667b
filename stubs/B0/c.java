// Stand-in for Play Billing's BillingFlowParams (B0.c), as BackgroundTask fills it.
package B0;

import java.util.ArrayList;

public class c {
    public boolean o;
    public Object p;
    public Object q;
    public ArrayList r;
}
