/*
 * Wraps one tutorial row view; its constructor fills none of the icon, title and description
 * fields, which the binding code must assign.
 */
package app.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the tutorial lists.
 */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView description;

    public ThemeViewHolder(View itemView) {
        super(itemView);
    }
}
