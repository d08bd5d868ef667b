// Stand-in for the firebase-components factory interface, as ComponentFactory implements it.
package components;

import com.google.android.gms.internal.ads.Qb;

public interface InstanceFactory {
    Object create(Qb container);
}
