/*
 * Holds the views of one explore circuit row; CircuitListAdapter assigns every field in
 * onCreateViewHolder straight after construction. unlikedIcon and likedIcon hold the copied and
 * not-copied indicators.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CircuitViewHolder extends ViewHolder {
    public TextView titleView;
    public TextView likesView;
    public TextView downloadsView;
    public View offIcon;
    public View onIcon;
    public TextView dimensionsText;
    public TextView sizeText;
    public View likeButton;
    public View likedMarker;
    public View unlikedMarker;
    public View unlikedIcon;
    public View likedIcon;

    public CircuitViewHolder(View view) {
        super(view);
    }
}
