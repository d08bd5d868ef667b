/*
 * RecyclerView adapter for a list of ItemInfo rows, in one of two variants chosen by the
 * constructor. Kind 0 uses ItemViewHolder and kind 1 uses ExpandableItemHolder; both are inflated
 * from the same layout and tied to one ScrollState. items holds the rows, expanded holds the
 * positions shown open, and selected is the highlighted position; each bind reads these along with
 * the owner's readOnly flag. Each bind installs a ClickAction on one clickable view, and recycling
 * removes it, so a reused holder never keeps the listener of an earlier position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;

import app.util3.Analytics;
import app.board.fragment.ExpandableItemHolder;
import app.model.ItemInfo;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.util.AppUtils;

public final class ItemAdapter extends Adapter {
    public final int kind;
    public final Object owner;
    /**
     * Rows are read by position and cast to ItemInfo on bind, so only ItemInfo entries may be
     * added.
     */
    public ArrayList items = new ArrayList();
    /**
     * Open rows are stored by position, so inserting or removing rows without updating this set
     * changes which rows show as expanded.
     */
    public final HashSet expanded = new HashSet();
    /**
     * Position of the highlighted row; 0 by default, so the first row is highlighted until this
     * changes.
     */
    public int selected = 0;

    public ItemAdapter(ScrollState scrollState) {
        this.kind = 0;
        this.owner = scrollState;
    }

    /**
     * The byte argument only tells this overload apart from the other constructor, and its value
     * is ignored.
     */
    public ItemAdapter(ScrollState scrollState, byte b2) {
        this.kind = 1;
        this.owner = scrollState;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        switch (this.kind) {
            case 0: {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                View expandedView = itemHolder.expandedView;
                View collapsedView = itemHolder.collapsedView;
                ItemInfo info = (ItemInfo) this.items.get(i);
                // contains(i) boxes the int position to Integer, so positions must be stored in
                // the set as Integer values.
                boolean isExpanded = this.expanded.contains(i);
                View itemView = itemHolder.itemView;
                // Selection is only highlighted on large screens
                boolean isSelected = AppUtils.getBoolResource(itemView.getContext()) && this.selected == i;
                ViewGroup detailContainer = itemHolder.detailContainer;
                itemHolder.titleView.setText(info.title);
                itemHolder.subtitleView.setText(info.description);
                itemHolder.iconView.setImageResource(info.iconRes);
                // Visibility uses GONE (8) and VISIBLE (0): the collapsed view shows when the row
                // is closed, and the expanded view and actions show when it is open.
                collapsedView.setVisibility(isExpanded ? 8 : 0);
                expandedView.setVisibility(!isExpanded ? 8 : 0);
                itemHolder.actionContainer.setVisibility(!isExpanded ? 8 : 0);
                if (isExpanded) {
                    // The detail view is rebuilt on each bind of an open row, which clears any
                    // view left from an earlier binding of this reused holder.
                    detailContainer.removeAllViews();
                    detailContainer.addView(Analytics.createDetailView(detailContainer, info));
                }
                // Runs after the toggles above, so read-only mode hides both views whatever the
                // expand state.
                if (itemHolder.owner.readOnly) {
                    collapsedView.setVisibility(8);
                    expandedView.setVisibility(8);
                }
                itemView.setSelected(isSelected);
                // The ClickAction receives the adapter, holder, row, position and mode 1; the
                // other variant passes 3.
                itemHolder.clickTarget.setOnClickListener(new ClickAction(this, itemHolder, info, i, 1));
                return;
            }
            default: {
                ExpandableItemHolder itemHolder = (ExpandableItemHolder) holder;
                View expandedView = itemHolder.expandedSection;
                View collapsedView = itemHolder.collapsedSection;
                ItemInfo info = (ItemInfo) this.items.get(i);
                boolean isExpanded = this.expanded.contains(i);
                View itemView = itemHolder.itemView;
                boolean isSelected = AppUtils.getBoolResource(itemView.getContext()) && this.selected == i;
                ViewGroup detailContainer = itemHolder.detailContainer;
                itemHolder.titleView.setText(info.title);
                itemHolder.subtitleView.setText(info.description);
                itemHolder.iconView.setImageResource(info.iconRes);
                collapsedView.setVisibility(isExpanded ? 8 : 0);
                expandedView.setVisibility(!isExpanded ? 8 : 0);
                // This variant toggles editContainer where kind 0 toggles actionContainer;
                // otherwise the binding steps are the same.
                itemHolder.editContainer.setVisibility(!isExpanded ? 8 : 0);
                if (isExpanded) {
                    detailContainer.removeAllViews();
                    detailContainer.addView(Analytics.createDetailView(detailContainer, info));
                }
                if (itemHolder.adapterCallbacks.readOnly) {
                    collapsedView.setVisibility(8);
                    expandedView.setVisibility(8);
                }
                itemView.setSelected(isSelected);
                itemHolder.divider.setOnClickListener(new ClickAction(this, itemHolder, info, i, 3));
                return;
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                // The view type argument is ignored, so every row uses the same layout; it is
                // inflated without attaching so that RecyclerView can add it.
                return new ItemViewHolder((ScrollState) this.owner, LayoutInflater.from(viewGroup.getContext()).inflate(2131492965, viewGroup, false));
            default:
                return new ExpandableItemHolder((ScrollState) this.owner, LayoutInflater.from(viewGroup.getContext()).inflate(2131492965, viewGroup, false));
        }
    }

    @Override
    public final void onViewRecycled(ViewHolder holder) {
        switch (this.kind) {
            case 0:
                ((ItemViewHolder) holder).clickTarget.setOnClickListener(null);
                break;
            default:
                ((ExpandableItemHolder) holder).divider.setOnClickListener(null);
                break;
        }
    }
}
