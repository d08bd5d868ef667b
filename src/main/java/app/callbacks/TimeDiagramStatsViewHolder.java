package app.callbacks;

import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class TimeDiagramStatsViewHolder extends RecyclerViewHolder {

    public TextView valueView;
    public TextView unitView;
    public TextView nameView;

    public TimeDiagramStatsViewHolder(android.view.View view) {
        super(view);
    }
}
