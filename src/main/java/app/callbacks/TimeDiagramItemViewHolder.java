/*
 * Row holder for TimeDiagramAdapter. Its four view fields are null after construction and are
 * filled by onCreateViewHolder.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TimeDiagramItemViewHolder extends ViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public View divider;
    public ImageView iconView;

    public TimeDiagramItemViewHolder(android.view.View view) {
        super(view);
    }
}
