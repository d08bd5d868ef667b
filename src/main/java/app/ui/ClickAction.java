/*
 * Handles clicks whose meaning is chosen by `kind`, and reads the four generic fields differently
 * for each kind. Kinds 0 and 2 build a `PropsCommand` for a circuit element and run it through the
 * editor's board view. Kind 1 and every other kind either toggle an item's inline details, tracked
 * in the adapter's shared `expanded` set, or, when the adapter's `ScrollState` host is enabled,
 * select the item and show its detail view in the host's container. The constructor used must
 * match `kind`, since `onClick` casts the fields without checks and a mismatch throws
 * `ClassCastException`.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.dispatch2.ActionRunnable;
import app.board.fragment.ExpandableItemHolder;
import app.command.PropsCommand;
import app.util3.Analytics;
import app.model.ItemInfo;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import element.CircuitElement;

import java.util.HashSet;

public final class ClickAction implements View.OnClickListener {

    /**
     * For kinds 0 and 2 this is the first `PropsCommand` argument; for the other kinds it is the
     * row position used as the key in the adapter's `expanded` set.
     */
    public final int index;
    /**
     * Holds an `int[]` whose first element is the new property value for kinds 0 and 2, or the
     * row's `ItemInfo` for the other kinds.
     */
    public final Object extra;
    public final Object owner;
    public final Object source;
    public final int kind;

    /**
     * Used for kinds 0 and 2; `values` needs at least one element, or the click throws
     * `ArrayIndexOutOfBoundsException`.
     */
    public ClickAction(BaseFragment owner, CircuitElement element, int index, int[] values, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = element;
        this.extra = values;
        this.index = index;
    }

    /**
     * Used for kind 1 and the default kind; `owner` must be an `ItemAdapter` whose own `owner` is
     * a `ScrollState`.
     */
    public ClickAction(Adapter adapter, ViewHolder holder, ItemInfo info, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.source = holder;
        this.extra = info;
        this.index = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                long compId = ((CircuitElement) source).componentId;
                int intId = ((int[]) extra)[0];
                int pos = index;
                // The command carries the index, the chosen value from `values[0]`, a literal 0
                // and the element's component id.
                PropsCommand e = new PropsCommand(pos, intId, 0, compId);
                EditorFragment editor = (EditorFragment) owner;
                editor.boardView.executeCommand(e);
                // After the command runs, the bottom sheet is collapsed and the selection panel is
                // refreshed; case 2 does the same but skips the refresh.
                editor.collapseBottomSheet();
                editor.updateSelectionPanel();
                break;
            }
            case 1: {
                ItemInfo info = (ItemInfo) extra;
                ItemViewHolder holder = (ItemViewHolder) source;
                ItemAdapter adapter = (ItemAdapter) owner;
                // The set belongs to the adapter and is shared by every row, so a row's expanded
                // state survives rebinding.
                HashSet expandedSet2 = adapter.expanded;
                ScrollState host2 = (ScrollState) adapter.owner;
                View v2;
                if (!host2.enabled) {
                    int pos2 = index;
                    // The position is boxed to an `Integer`, so membership is by value. Position 3
                    // is added on the first click and removed on the second.
                    if (!expandedSet2.contains(pos2)) {
                        holder.bindDetails(info, true);
                        expandedSet2.add(pos2);
                    } else {
                        holder.bindDetails(info, false);
                        expandedSet2.remove(pos2);
                    }
                } else {
                    // The selection is taken from the holder's current adapter position, not the
                    // stored `index`, so it follows the row if the list has shifted since binding.
                    adapter.selected = holder.getAdapterPosition();
                    ((ViewGroup) host2.detailContainer).removeAllViews();
                    v2 = Analytics.createDetailView(
                        (ViewGroup) host2.detailContainer, info);
                    ((ViewGroup) host2.detailContainer).addView(v2);
                    ((ScrollView) host2.scrollView).post(
                        new ActionRunnable(15, this));
                    // Every row rebinds so each one can reflect the new `selected` value.
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 2: {
                long id = ((CircuitElement) source).componentId;
                int val = ((int[]) extra)[0];
                int idx = index;
                PropsCommand evt = new PropsCommand(idx, val, 0, id);
                EditorFragment frag = (EditorFragment) owner;
                frag.boardView.executeCommand(evt);
                frag.collapseBottomSheet();
                break;
            }
            // Any kind other than 0, 1 or 2 lands here. The logic matches case 1, but with an
            // `ExpandableItemHolder`, `bindItem`, and runnable tag 26.
            default: {
                ItemInfo info = (ItemInfo) extra;
                ExpandableItemHolder holder = (ExpandableItemHolder) source;
                ItemAdapter adapter = (ItemAdapter) owner;
                HashSet expandedSet = adapter.expanded;
                ScrollState host = (ScrollState) adapter.owner;
                View view2;
                if (!host.enabled) {
                    int pos = index;
                    if (!expandedSet.contains(pos)) {
                        holder.bindItem(info, true);
                        expandedSet.add(pos);
                    } else {
                        holder.bindItem(info, false);
                        expandedSet.remove(pos);
                    }
                } else {
                    adapter.selected = holder.getAdapterPosition();
                    ((ViewGroup) host.detailContainer).removeAllViews();
                    view2 = Analytics.createDetailView(
                        (ViewGroup) host.detailContainer, info);
                    ((ViewGroup) host.detailContainer).addView(view2);
                    ((ScrollView) host.scrollView).post(
                        new ActionRunnable(26, this));
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
