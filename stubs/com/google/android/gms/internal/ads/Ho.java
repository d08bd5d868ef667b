// Stand-in for the ads media player's listener holder (Ho), as ExploreTab's listener-set role keeps it: the listener, its event flags and its state.
package com.google.android.gms.internal.ads;

import java.util.HashSet;
import java.util.Set;

public class Ho {
    public final Object a;
    public final Flags b = new Flags();
    public boolean c;
    public boolean d;

    public Ho(Object listener) {
        this.a = listener;
    }

    public static class Flags {
        public final Set<Integer> set = new HashSet<>();

        public Set<Integer> g() {
            Set<Integer> built = new HashSet<>(set);
            set.clear();
            return built;
        }
    }
}
