/*
 * Minimal untyped interface for anything that can hand out an Iterator.
 */
package app.collections;

import java.util.Iterator;

public interface Source {
    Iterator iterator();
}
