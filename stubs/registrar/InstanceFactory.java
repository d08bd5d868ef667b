// Stand-in for the firebase-components fixed-value factory, as Analytics builds it: gives back the value it holds.
package registrar;

import app.task.Interceptor;

import com.google.android.gms.internal.ads.Qb;

public final class InstanceFactory implements Interceptor {
    public final Object value;

    public InstanceFactory(int kind, Object value) {
        this.value = value;
    }

    @Override
    public Object intercept(Qb container) {
        return value;
    }
}
