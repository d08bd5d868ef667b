/*
 * Holds the views of one item row, found by id once at construction, and can reapply a row's
 * expand state without a full bind. bindDetails follows the adapter's kind 0 visibility rules:
 * actions and rebuilt details when expanded, the collapsed view when not, and both toggled views
 * hidden when the owning ScrollState is read-only.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util3.Analytics;
import app.model.ItemInfo;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final View collapsedView;
    public final View expandedView;
    public final ViewGroup detailContainer;
    public final ViewGroup actionContainer;

    public final View clickTarget;

    /**
     * The owning ScrollState, whose readOnly flag is read on every bind.
     */
    public final ScrollState owner;

    public ItemViewHolder(ScrollState scrollState, View view) {
        super(view);
        this.owner = scrollState;
        this.titleView= view.findViewById(2131296979);
        this.subtitleView = view.findViewById(2131296436);
        this.iconView = view.findViewById(2131296556);

        this.collapsedView = view.findViewById(2131296493);
        this.expandedView = view.findViewById(2131296396);
        this.detailContainer = view.findViewById(2131296412);
        this.actionContainer = view.findViewById(2131296413);

        this.clickTarget = view.findViewById(2131296533);
    }

    /**
     * Unlike the adapter's bind, this leaves text, icon, selection and click listener untouched,
     * so it only changes expansion on a row that is already bound.
     */
    public final void bindDetails(ItemInfo info, boolean isExpanded) {
        int i = isExpanded ? 0 : 8;
        ViewGroup viewGroup = this.actionContainer;
        viewGroup.setVisibility(i);
        if (isExpanded) {
            viewGroup = this.detailContainer;
            viewGroup.removeAllViews();
            viewGroup.addView(Analytics.createDetailView(viewGroup, info));
        }
        int i2 = isExpanded ? 8 : 0;
        View collapsed = this.collapsedView;
        collapsed.setVisibility(i2);
        View expanded = this.expandedView;
        expanded.setVisibility(isExpanded ? 0 : 8);
        ScrollState scrollState = this.owner;
        // Checked last, so read-only mode overrides the expand state for the two toggled views,
        // while the action container and details still show when expanded.
        if (scrollState.readOnly) {
            collapsed.setVisibility(8);
            expanded.setVisibility(8);
        }
    }

}
