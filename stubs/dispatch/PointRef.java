// Stand-in for a consent SDK merged provider/listener class (PointRef), as the consent graph and ConsentFlow use it; kind picks the role.
package dispatch;

import android.os.Handler;
import android.os.Looper;

import actions.ConsentAction;
import consentinfo.ConsentFormManager;
import consentinfo.ConsentInfoHolder;

import java.util.function.Supplier;

public class PointRef implements Supplier<Object>, ConsentAction {
    public final int kind;
    public Object target;
    public Object value;

    public PointRef(int kind) {
        this.kind = kind;
    }

    public PointRef(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 13:
                return new Handler(Looper.getMainLooper());
            case 15:
                return new ConsentFormManager(((Supplier<?>) target).get());
            case 16:
                return ((Supplier<?>) target).get();
            default:
                return target;
        }
    }

    public void accept(Object value) {
        this.value = value;
    }

    @Override
    public void requestConsent() {
        if (kind == 17) {
            ((ConsentInfoHolder) target).setRetryInProgress(false);
        }
    }
}
