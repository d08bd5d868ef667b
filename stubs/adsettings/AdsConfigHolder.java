// Stand-in for the ads SDK's flag registry holder, as AdsManager reads a flag (an unset flag reads as its default).
package adsettings;

import com.google.android.gms.internal.ads.n6;

import java.util.HashMap;

public class AdsConfigHolder {
    public static final AdsConfigHolder instance = new AdsConfigHolder();

    public final HashMap<Object, Object> flags = new HashMap<Object, Object>() {
        @Override
        public Object get(Object key) {
            return containsKey(key) ? super.get(key) : ((n6) key).value;
        }
    };
}
