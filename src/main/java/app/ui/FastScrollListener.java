/*
 * Keeps scroll-linked views in step with a RecyclerView after each scroll. Modes 0 and 1 take a
 * RecentsPanel and shift its empty view up by the list's vertical scroll offset. Any other mode
 * takes a ScrollbarState, recomputes which scrollbars show and where their thumbs sit, then
 * updates its state.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollListener
extends RecyclerView.OnScrollListener {
    public final int mode;
    public final Object owner;

    public FastScrollListener(int n, Object object) {
        this.mode = n;
        this.owner = object;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int n, int n2) {
        switch (this.mode) {
            case 0: {
                RecentsPanel recentsPanel = (RecentsPanel)this.owner;
                recentsPanel.emptyView.setTranslationY((float)(-recentsPanel.recentsList.computeVerticalScrollOffset()));
                return;
            }
            case 1: {
                RecentsPanel recentsPanel = (RecentsPanel)this.owner;
                recentsPanel.emptyView.setTranslationY((float)(-recentsPanel.recentsList.computeVerticalScrollOffset()));
                return;
            }
            default: 
        }
        app.recycler.ScrollbarState scrollbarState = (app.recycler.ScrollbarState)this.owner;
        // The dx and dy arguments are overwritten with the absolute scroll offsets, which the
        // thumb maths needs.
        n = recyclerView.computeHorizontalScrollOffset();
        n2 = recyclerView.computeVerticalScrollOffset();
        int n3 = scrollbarState.minScrollExtent;
        int n4 = scrollbarState.recyclerView.computeVerticalScrollRange();
        int n5 = scrollbarState.verticalTrack;
        // A bar shows only when the content range exceeds its track and the track is at least
        // minScrollExtent long.
        boolean bl2 = n4 - n5 > 0 && n5 >= n3;
        scrollbarState.verticalVisible = bl2;
        int n6 = scrollbarState.recyclerView.computeHorizontalScrollRange();
        n5 = scrollbarState.horizontalTrack;
        boolean bl3 = n6 - n5 > 0 && n5 >= n3;
        scrollbarState.horizontalVisible = bl3;
        // With neither bar needed the state drops to 0, and setState is skipped when it is already
        // 0.
        if (!(scrollbarState.verticalVisible || scrollbarState.horizontalVisible)) {
            if (scrollbarState.state != 0) {
                scrollbarState.setState(0);
            }
            return;
        }
        if (scrollbarState.verticalVisible) {
            n5 = scrollbarState.verticalTrack;
            // Example: track 1000, range 4000 and offset 600 give a thumb offset of
            // 1000*(600+500)/4000 = 275 and a length of min(1000, 1000000/4000) = 250.
            scrollbarState.verticalThumbOffset = (int)((float)n5 * ((float)n2 + (float)n5 / 2.0f) / (float)n4);
            scrollbarState.verticalThumbLength = Math.min((int)n5, (int)(n5 * n5 / n4));
        }
        if (scrollbarState.horizontalVisible) {
            n4 = scrollbarState.horizontalTrack;
            scrollbarState.horizontalThumbOffset = (int)((float)n4 * ((float)n + (float)n4 / 2.0f) / (float)n6);
            scrollbarState.horizontalThumbLength = Math.min((int)n4, (int)(n4 * n4 / n6));
        }
        // Only states 0 and 1 are moved to 1; any other state is left as it is.
        if ((n2 = scrollbarState.state) == 0 || n2 == 1) {
            scrollbarState.setState(1);
        }
    }
}
