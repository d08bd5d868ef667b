// Stand-in for the Play services ads cookie helper (Q1.O_2): the app's CookieManager, or null when it cannot be had.
package Q1;

import android.webkit.CookieManager;

public class O_2 {
    public CookieManager a() {
        try {
            return CookieManager.getInstance();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
