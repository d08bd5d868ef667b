// Stand-in for the firebase-components factory interface, as TaskHandler implements it and InterceptorEntry holds it.
package app.task;

import com.google.android.gms.internal.ads.Qb;

public interface Interceptor {
    Object intercept(Qb container);
}
