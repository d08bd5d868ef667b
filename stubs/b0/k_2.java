// Stand-in for RecyclerView's package-private GapWorker task (b0.k_2), as SortComparator's kind 2 orders them.
package b0;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
