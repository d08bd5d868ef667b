/*
 * Accumulates per-index results for one app id and turns them into a filter message. recordEvent
 * takes each EventRecord and picks an index from its value. It then updates two BitSets, a map
 * from index to the latest timestamp in seconds, and a map from index to a list of timestamps in
 * seconds. buildFilter reads these four structures, plus the default flag and any earlier state
 * message, into an A0_2 made with H1_2 builders. The first constructor starts empty and marks the
 * state as default; the second resumes from stored bit sets, timestamps and a previous state
 * message.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.gms.internal.measurement.H1_2;
import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.R0_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.p0_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

import maps.IndexedArrayMap;
import maps.KeySetView;

public final class FilterState {
    /**
     * Earlier state message. It stays null with the first constructor, and buildFilter attaches it
     * to the output only when it is present.
     */
    public P0_2 stateProto;
    public final AppContextHolder holder;
    public final BitSet enabledFlags;
    public final boolean isDefault;
    /**
     * Maps each index to its latest Long timestamp in seconds; recordEvent only ever raises a
     * stored value.
     */
    public final IndexedArrayMap lastTimestamps;
    public final BitSet valueFlags;
    public final String appId;
    /**
     * Maps each index to a List of Long timestamps in seconds. buildFilter sorts these lists in
     * place.
     */
    public final IndexedArrayMap timestampLists;

    public FilterState(AppContextHolder appContextHolder, String str) {
        this.holder = appContextHolder;
        this.appId = str;
        this.isDefault = true;
        this.enabledFlags = new BitSet();
        this.valueFlags = new BitSet();
        this.lastTimestamps = new IndexedArrayMap(0);
        this.timestampLists = new IndexedArrayMap(0);
    }

    /**
     * Stores the given BitSets and timestamp map by reference, so later recordEvent calls change
     * the caller's objects. Sets isDefault to false.
     */
    public FilterState(AppContextHolder appContextHolder, String str, P0_2 proto, BitSet bitSet, BitSet bitSet2, IndexedArrayMap timestamps, IndexedArrayMap initialTimestamps) {
        this.holder = appContextHolder;
        this.appId = str;
        this.enabledFlags = bitSet;
        this.valueFlags = bitSet2;
        this.lastTimestamps = timestamps;
        this.timestampLists = new IndexedArrayMap(0);
        // Each entry of initialTimestamps becomes a one-element list; for example, {3: 1500} gives
        // {3: [1500]}.
        for (Integer key : (Iterable<Integer>) (KeySetView) initialTimestamps.keySet()) {
            int intValue2 = key.intValue();
            ArrayList arrayList = new ArrayList();
            arrayList.add((Long) initialTimestamps.get(Integer.valueOf(intValue2)));
            this.timestampLists.put(Integer.valueOf(intValue2), arrayList);
        }
        this.isDefault = false;
        this.stateProto = proto;
    }

    public final A0_2 buildFilter(int i) {
        ArrayList arrayList;
        List list;
        H1_2 filterBuilder = A0_2.m();
        // Every write to a builder's p is preceded by this q check and f() call; keep that step in
        // front of any new setter.
        if (filterBuilder.q) {
            filterBuilder.f();
            filterBuilder.q = false;
        }
        A0_2.p((A0_2) filterBuilder.p, i);
        boolean isDefault = this.isDefault;
        if (filterBuilder.q) {
            filterBuilder.f();
            filterBuilder.q = false;
        }
        A0_2.s((A0_2) filterBuilder.p, isDefault);
        P0_2 proto = this.stateProto;
        if (proto != null) {
            if (filterBuilder.q) {
                filterBuilder.f();
                filterBuilder.q = false;
            }
            A0_2.r((A0_2) filterBuilder.p, proto);
        }
        H1_2 stateBuilder = P0_2.q();
        // Both bit sets go through MeasurementUtils.toIndexList. enabledFlags feeds z and
        // valueFlags feeds x.
        ArrayList arrayList2 = MeasurementUtils.toIndexList(this.enabledFlags);
        if (stateBuilder.q) {
            stateBuilder.f();
            stateBuilder.q = false;
        }
        P0_2.z((P0_2) stateBuilder.p, arrayList2);
        ArrayList arrayList3 = MeasurementUtils.toIndexList(this.valueFlags);
        if (stateBuilder.q) {
            stateBuilder.f();
            stateBuilder.q = false;
        }
        P0_2.x((P0_2) stateBuilder.p, arrayList3);
        IndexedArrayMap timestamps = this.lastTimestamps;
        if (timestamps == null) {
            arrayList = null;
        } else {
            ArrayList arrayList4 = new ArrayList(timestamps.size);
            for (Integer key : (Iterable<Integer>) (KeySetView) timestamps.keySet()) {
                int intValue2 = key.intValue();
                Long l2 = (Long) timestamps.get(Integer.valueOf(intValue2));
                // Null timestamp values are skipped, so an index can be missing from the output
                // even though its key is in the map.
                if (l2 != null) {
                    H1_2 timestampBuilder = C0_2.n();
                    if (timestampBuilder.q) {
                        timestampBuilder.f();
                        timestampBuilder.q = false;
                    }
                    C0_2.o((C0_2) timestampBuilder.p, intValue2);
                    long longValue = l2.longValue();
                    if (timestampBuilder.q) {
                        timestampBuilder.f();
                        timestampBuilder.q = false;
                    }
                    C0_2.p((C0_2) timestampBuilder.p, longValue);
                    arrayList4.add((C0_2) timestampBuilder.d());
                }
            }
            arrayList = arrayList4;
        }
        if (arrayList != null) {
            if (stateBuilder.q) {
                stateBuilder.f();
                stateBuilder.q = false;
            }
            P0_2.B((P0_2) stateBuilder.p, arrayList);
        }
        IndexedArrayMap timestampListMap = this.timestampLists;
        if (timestampListMap == null) {
            // If the list map is null, an empty list is used; E is still called, so the sequence
            // field is set either way.
            list = Collections.EMPTY_LIST;
        } else {
            List arrayList5 = new ArrayList(timestampListMap.size);
            for (Integer key : (Iterable<Integer>) (KeySetView) timestampListMap.keySet()) {
                H1_2 sequenceBuilder = R0_2.o();
                int intValue4 = key.intValue();
                if (sequenceBuilder.q) {
                    sequenceBuilder.f();
                    sequenceBuilder.q = false;
                }
                R0_2.q((R0_2) sequenceBuilder.p, intValue4);
                List list2 = (List) timestampListMap.get(Integer.valueOf(intValue4));
                if (list2 != null) {
                    // Sorts the stored list itself, not a copy, so the state keeps the sorted
                    // order after building.
                    Collections.sort(list2);
                    if (sequenceBuilder.q) {
                        sequenceBuilder.f();
                        sequenceBuilder.q = false;
                    }
                    R0_2.r((R0_2) sequenceBuilder.p, list2);
                }
                // A sequence entry is added for every key, even one whose list is null, in which
                // case the entry carries only the index.
                arrayList5.add((R0_2) sequenceBuilder.d());
            }
            list = arrayList5;
        }
        if (stateBuilder.q) {
            stateBuilder.f();
            stateBuilder.q = false;
        }
        P0_2.E((P0_2) stateBuilder.p, list);
        if (filterBuilder.q) {
            filterBuilder.f();
            filterBuilder.q = false;
        }
        // The state message is built and attached last, after all its parts have been set.
        A0_2.q((A0_2) filterBuilder.p, (P0_2) stateBuilder.d());
        return (A0_2) filterBuilder.d();
    }

    public final void recordEvent(EventRecord eventRecord) {
        AppContext appContext = (AppContext) this.holder.context;
        int index;
        switch (eventRecord.type) {
            case 0:
                // Type 0 records carry an i0_2 value, and every other type carries a p0_2. The
                // index read from the value selects the bit and the map entries to update.
                index = ((i0_2) eventRecord.value).m();
                break;
            default:
                index = ((p0_2) eventRecord.value).l();
                break;
        }
        Boolean bool = eventRecord.enabledValue;
        if (bool != null) {
            // enabledValue sets the bit in valueFlags, and defaultValue sets the bit in
            // enabledFlags. A null value leaves its bit as it was.
            this.valueFlags.set(index, bool.booleanValue());
        }
        Boolean bool2 = eventRecord.defaultValue;
        if (bool2 != null) {
            this.enabledFlags.set(index, bool2.booleanValue());
        }
        if (eventRecord.timestamp != null) {
            Integer num = index;
            IndexedArrayMap timestamps = this.lastTimestamps;
            Object obj = timestamps.get(num);
            // Integer division by 1000, kept only if it is newer. With 1500 stored, 1500999 gives
            // 1500, which is not greater, so 1500 stays; 1501000 gives 1501 and replaces it.
            long longValue = eventRecord.timestamp.longValue() / 1000;
            if (obj == null || longValue > ((Long) obj).longValue()) {
                timestamps.put(num, Long.valueOf(longValue));
            }
        }
        if (eventRecord.repeatTimestamp != null) {
            Integer num = index;
            List list = (List) this.timestampLists.get(num);
            if (list == null) {
                list = new ArrayList();
                this.timestampLists.put(num, list);
            }
            // For any type other than 0, the list is emptied first, so it ends up holding only
            // this timestamp.
            boolean clearsList = eventRecord.type != 0;
            if (clearsList) {
                list.clear();
            }
            S2_2.a();
            FeedbackManager feedbackManager = appContext.feedbackManager;
            FeatureFlag featureFlag = DrawerStateListener.ENABLE_FLAG;
            String str = this.appId;
            // When the feature flag is on for this app id, a type 0 record whose x() is true also
            // empties the list first.
            if (feedbackManager.isEnabled(str, featureFlag)) {
                boolean resetRequested = eventRecord.type == 0 ? ((i0_2) eventRecord.value).x() : false;
                if (resetRequested) {
                    list.clear();
                }
            }
            S2_2.a();
            if (appContext.feedbackManager.isEnabled(str, featureFlag)) {
                Long l = eventRecord.repeatTimestamp;
                long longValue2 = l.longValue() / 1000;
                // With the flag on, a timestamp already in the list is not added again: [1500] and
                // 1500400 give 1500, so the list stays [1500]. With the flag off, the same call
                // appends, giving [1500, 1500].
                if (!list.contains(Long.valueOf(longValue2))) {
                    list.add(Long.valueOf(l.longValue() / 1000));
                    return;
                }
                return;
            }
            list.add(Long.valueOf(eventRecord.repeatTimestamp.longValue() / 1000));
        }
    }
}
