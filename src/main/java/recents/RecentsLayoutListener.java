package recents;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;

import app.callbacks.SelectionListener;

/**
 * Told the width of the timing diagram's signal list before each layout: the rows keep half the
 * list padding at both sides, and the grid manager is given one column per 320 dp of width.
 */
public final class RecentsLayoutListener implements SelectionListener {
    public final TimeDiagramLayout layout;
    public final RecyclerView list;
    public final int halfPadding;
    public final GridLayoutManager grid;

    public RecentsLayoutListener(TimeDiagramLayout layout, RecyclerView list, int halfPadding, GridLayoutManager grid) {
        this.layout = layout;
        this.list = list;
        this.halfPadding = halfPadding;
        this.grid = grid;
    }

    @Override
    public void onSelect(int width) {
        float density = list.getResources().getDisplayMetrics().density;
        // For example, 1000 px at density 2.5 gives 1000 / 800 = 1 column, and at density 1 gives
        // 3. It is at least 1, so narrow widths still get a column.
        grid.setSpanCount(Math.max(1, (int) (width / (320 * density))));
        // Padding is set only when it differs, since setPadding asks for another layout and this
        // runs before each layout. Top and bottom are kept.
        if (list.getPaddingLeft() != halfPadding || list.getPaddingRight() != halfPadding) {
            list.setPadding(halfPadding, list.getPaddingTop(), halfPadding, list.getPaddingBottom());
        }
    }
}
