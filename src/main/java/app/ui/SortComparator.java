/*
 * Orders several kinds of list entries, and kind chooses the rule. Circuit files sort newest date
 * first, and b0.k_2 entries by a three-level rule. CircuitInfo entries sort by combined time and
 * then title, pins by countPosition, and views by Z. The comparator is raw, so callers must pass
 * objects of the type the kind expects.
 */
package app.ui;

import android.view.View;

import app.circuit.node.PinInfo;
import app.projects.CircuitInfo;
import storage.CircuitFile;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;
    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                // The arguments are swapped to reverse the date's natural order, so later dates
                // come first.
                return ((CircuitFile) second).date.compareTo(((CircuitFile) first).date);
            case 1:
                return ((CircuitFile) second).date.compareTo(((CircuitFile) first).date);
            case 2: {
                b0.k_2 a = (b0.k_2) first;
                b0.k_2 b = (b0.k_2) second;
                // Entries with non-null d come first. If both or neither have d, entries with a
                // set come before those without, then higher b first and on a tie lower c first.
                // For b values 5 and 3, 3 - 5 = -2, so the entry with b = 5 leads.
                if ((a.d == null) != (b.d == null)) {
                    if (a.d == null) {
                        return 1;
                    }
                } else if (a.a == b.a) {
                    int diff = b.b - a.b;
                    if (diff != 0) {
                        return diff;
                    }
                    return a.c - b.c;
                } else if (!a.a) {
                    return 1;
                }
                return -1;
            }
            case 3: {
                CircuitInfo a = (CircuitInfo) first;
                CircuitInfo b = (CircuitInfo) second;
                // A larger baseTime + extraTime sorts first; equal sums fall back to titles in
                // reverse order, so "Beta" precedes "Alpha".
                int dateDiff = Long.compare(b.baseTime + b.extraTime, a.baseTime + a.extraTime);
                if (dateDiff == 0) {
                    return b.title.compareTo(a.title);
                }
                return dateDiff;
            }
            case 4:
                // Pins are ordered by ascending countPosition.
                return Integer.compare(((PinInfo) first).countPosition, ((PinInfo) second).countPosition);
            case 5:
                return ((CircuitFile) second).date.compareTo(((CircuitFile) first).date);
            case 6:
                return ((CircuitFile) second).date.compareTo(((CircuitFile) first).date);
            default:
                float z1 = androidx.core.view.ViewCompat.getZ((View) first);
                float z2 = androidx.core.view.ViewCompat.getZ((View) second);
                // Views with higher Z come first, and equal Z gives 0.
                if (z1 > z2) {
                    return -1;
                }
                return (z1 < z2) ? 1 : 0;
        }
    }
}
