/*
 * Row holder with a title and three plain views, all null after construction until set by whoever
 * creates it.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TimeDiagramViewHolder extends ViewHolder {

    public TextView titleView;
    public View firstView;
    public View secondView;
    public View thirdView;

    public TimeDiagramViewHolder(android.view.View view) {
        super(view);
    }
}
