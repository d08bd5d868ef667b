// Stand-in for RecyclerView's package-private FastScroller state, as FastScrollListener reads and writes it.
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollbarState {
    public RecyclerView recyclerView;
    public int minScrollExtent;
    public int verticalTrack;
    public int horizontalTrack;
    public boolean verticalVisible;
    public boolean horizontalVisible;
    public int verticalThumbOffset;
    public int verticalThumbLength;
    public int horizontalThumbOffset;
    public int horizontalThumbLength;
    public int state;

    /**
     * Only stores state and redraws; FastScroller also shows, presses thumb, schedules hiding.
     */
    public void setState(int state) {
        this.state = state;
        recyclerView.invalidate();
    }
}
