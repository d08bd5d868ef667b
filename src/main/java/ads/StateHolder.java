/*
 * A mutable bundle of two flags, an enabled state, a counter, a type, a priority and a payload. It
 * can be created with defaults, copied field by field from another holder, or seeded with a
 * payload alone.
 */
package ads;

import nativead.AdPayload;

import com.google.android.gms.internal.ads.FC;

public final class StateHolder {
    public boolean enabled;
    public int  count;
    public int type;
    public boolean flag;
    public int priority;
    public Object payload;
    public boolean flag2;

    public StateHolder() {
        this.enabled = false;
        // count starts at -1 and priority at 1 here. The FC constructor leaves every field at Java
        // defaults instead, so there count is 0 and priority 0.
        this.count = -1;
        this.type = 0;
        this.flag = false;
        this.priority = 1;
        this.flag2 = false;
    }

    public StateHolder(StateHolder adOverlayInfoParcel) {
        this.enabled = adOverlayInfoParcel.enabled;
        this.count = adOverlayInfoParcel.count;
        this.type = adOverlayInfoParcel.type;
        this.flag = adOverlayInfoParcel.flag;
        this.priority = adOverlayInfoParcel.priority;
        // The source payload must be an AdPayload or null, since the cast throws otherwise.
        this.payload = (AdPayload) adOverlayInfoParcel.payload;
        this.flag2 = adOverlayInfoParcel.flag2;
    }

    public StateHolder(FC adLoaderBuilder) {
        this.payload = adLoaderBuilder;
    }

    public final void accumulate(int delta) {
        // enabled is true only when the OR comes to exactly 1. Delta 1 gives true, delta 0 keeps
        // the old value, and delta 2 gives false, since 2 or 3 is not 1.
        this.enabled = 1 == ((this.enabled ? 1 : 0) | delta);
        this.count += delta;
    }
}
