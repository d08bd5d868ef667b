package app.callbacks;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class TimeDiagramViewHolder extends RecyclerViewHolder {

    public TextView titleView;
    public View firstView;
    public View secondView;
    public View thirdView;

    public TimeDiagramViewHolder(android.view.View view) {
        super(view);
    }
}
