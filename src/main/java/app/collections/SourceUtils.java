/*
 * Drains a Source's iterator into a List whose form depends on the count: EmptyLists.EMPTY for
 * none, Collections.singletonList for one, and a new ArrayList for more.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.reflect.CompatUtil;

import arrays.EmptyLists;

public abstract class SourceUtils extends SourceBase {
    public static List toList(Source source) {
        Iterator it = source.iterator();
        if (!it.hasNext()) {
            return EmptyLists.EMPTY;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            List singletonList = Collections.singletonList(next);
            CompatUtil.checkExpression(singletonList, "singletonList(...)");
            return singletonList;
        }
        // Only this branch builds a growable list, and the single-element result is immutable.
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
