/*
 * Row holder with name, value and unit text fields, all null until filled by the code that creates
 * it.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TimeDiagramStatsViewHolder extends ViewHolder {

    public TextView valueView;
    public TextView unitView;
    public TextView nameView;

    public TimeDiagramStatsViewHolder(android.view.View view) {
        super(view);
    }
}
