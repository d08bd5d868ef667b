/*
 * Maps Priority constants to small integers and back. The static block fills a HashMap with
 * DEFAULT→0, VERY_LOW→1 and HIGHEST→2, then builds the reverse SparseArray from those entries.
 * toValue and fromValue read only these two tables, and each throws instead of returning a default
 * when its input has no entry.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import app.text.StringUtil;
import app.transport.Priority;

public abstract class PriorityMapping {
    public static final SparseArray priorityByValue;
    public static final HashMap valueByPriority;

    static {
        Integer defaultValue = 0;
        HashMap hashMap = new HashMap();
        valueByPriority = hashMap;
        hashMap.put(Priority.DEFAULT, defaultValue);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        SparseArray sparseArray = new SparseArray();
        priorityByValue = sparseArray;
        for (Priority key : (Set<Priority>) hashMap.keySet()) {
            // The values are distinct, so the reverse table gets one entry per priority. HashMap
            // iteration order does not matter here, because SparseArray.append falls back to a
            // sorted insert when a key arrives out of order.
            sparseArray.append((Integer) hashMap.get(key), key);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = (Integer) valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = (Priority) priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        // For example, fromValue(3) throws, since only 0, 1 and 2 are mapped.
        throw new IllegalArgumentException(StringUtil.formatValue("Unknown Priority for value ", value));
    }
}
