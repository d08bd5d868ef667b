/*
 * Wraps one mutable Object that prints via String.valueOf, so null prints "null".
 */
package app.reflect;

import java.io.Serializable;

public final class ValueHolder implements Serializable {
    public Object value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
