/*
 * RecyclerView adapter that lists TimeDiagramEntry items, one row per entry. onCreateViewHolder
 * inflates a row and caches its four views in a TimeDiagramItemViewHolder, and onBindViewHolder
 * fills them. Each row shows a one-based number, the entry's title and icon, and a divider on
 * every row except the last.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

public final class TimeDiagramAdapter extends Adapter {

    /**
     * Holds TimeDiagramEntry objects and must be set before the RecyclerView asks for the count,
     * or getItemCount throws NullPointerException.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        TimeDiagramItemViewHolder holder = (TimeDiagramItemViewHolder) viewHolder;
        TimeDiagramEntry entry = (TimeDiagramEntry) this.items.get(position);
        // One-based label: position 0 shows 1.
        int number = position + 1;
        // With 3 items, only position 2 gets 1.
        int isLast = position != this.items.size() - 1 ? 0 : 1;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append(number);
        holder.titleView.setText(stringBuilder.toString());
        holder.subtitleView.setText(entry.title);
        holder.iconView.setImageResource(entry.iconRes);
        // The last item has no divider
        View dividerView = holder.divider;
        // 8 is View.GONE, so the last row drops the divider's space as well, and 0 is
        // View.VISIBLE.
        int visibility = isLast != 0 ? 8 : 0;
        dividerView.setVisibility(visibility);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(2131493018, parent, false);
        TimeDiagramItemViewHolder holder = new TimeDiagramItemViewHolder(view);
        // Looked up once per holder, so each bind reuses the views.
        holder.titleView = (TextView) view.findViewById(2131296658);
        holder.subtitleView = (TextView) view.findViewById(2131296661);
        holder.iconView = (ImageView) view.findViewById(2131296659);
        holder.divider = view.findViewById(2131296657);
        return holder;
    }
}
