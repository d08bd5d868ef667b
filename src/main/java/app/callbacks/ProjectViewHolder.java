/*
 * Holds the label, size and value text views of one project row, filled by ItemListAdapter for
 * InsertProjectLayout.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

public final class ProjectViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public TextView labelView;
    public TextView sizeView;
    public TextView valueView;

    public ProjectViewHolder(View view) {
        super(view);
    }

}
