// Stand-in for the measurement value utilities (b1_2): clean a parameter value, put it in a bundle, make an event, answer a listener.
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.J_2;

public class b1_2 {
    public Object k(Object value, String name) {
        if (value instanceof String || value instanceof Long || value instanceof Double || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return null;
    }

    public void y(Bundle bundle, String name, Object value) {
        if (value instanceof String) {
            bundle.putString(name, (String) value);
        } else if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(name, (Boolean) value);
        }
    }

    public s_2 m0(String name, Bundle params, String origin, long time, boolean checked) {
        return new s_2(name, new r_2(params == null ? new Bundle() : new Bundle(params)), origin, time);
    }

    public void F(String value, J_2 listener) {
        listener.b(value);
    }
}
