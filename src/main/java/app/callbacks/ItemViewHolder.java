/*
 * Holds the views of one pin row in the IcSetup list. ItemListAdapter fills these fields after
 * inflating item_row and wires their click listeners.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public View editButton;
    public View deleteButton;
    public View moveButton;

    public ItemViewHolder(View view) {
        super(view);
    }

}
