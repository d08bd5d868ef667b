package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class TimeDiagramItemViewHolder extends RecyclerViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public View divider;
    public ImageView iconView;

    public TimeDiagramItemViewHolder(android.view.View view) {
        super(view);
    }
}
