/*
 * Wraps one existing iterator as a Source, and each call to iterator() returns that same object,
 * so it can be walked only once.
 */
package app.collections;

import java.util.Iterator;

public final class IteratorSource implements Source {
    public final Iterator iterator;

    public IteratorSource(Iterator it) {
        this.iterator = it;
    }

    @Override
    public final Iterator iterator() {
        return this.iterator;
    }
}
