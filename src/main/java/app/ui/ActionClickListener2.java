/*
 * Handles a click on a list row for several adapters, and the kind given at construction picks the
 * action. Kinds 0 and 1 remove an entry from the owning fragment's pendingTasks at the row's
 * position and delete the CircuitFile from storage. Kind 2 moves the theme selection. Any other
 * kind cycles a pin's type on the IC setup screen. The adapter, data and extra are cast to
 * different types for each kind, so the constructor arguments must match the kind or onClick
 * throws ClassCastException.
 */
package app.ui;

import android.view.View;

import app.callbacks.ItemListAdapter;
import app.callbacks.ItemViewHolder;
import app.circuit.node.PinInfo;
import storage.AppStorage;
import storage.CircuitFile;
import tutorial.PageListener;
import app.theme.ThemeItem;
import app.theme.ThemeViewHolder;
import com.jallevex.logiccircuitsimulatorpro.ui.IcSetup;

public final class ActionClickListener2 implements View.OnClickListener {
    public final androidx.recyclerview.widget.RecyclerView.Adapter target;
    public final Object extra;
    public final Object data;
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls to the pin-cycling
     * branch.
     */
    public final int kind;
    public ActionClickListener2(androidx.recyclerview.widget.RecyclerView.Adapter target, Object data, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RecentsAdapter thisRef = (RecentsAdapter) target;
                MainFragment host = (MainFragment) thisRef.owner;
                ExpandableViewHolder holder = (ExpandableViewHolder) data;
                CircuitFile parent = (CircuitFile) extra;
                // The entry is removed by the row's current adapter position before the file
                // itself is deleted through AppStorage.
                host.pendingTasks.remove(holder.getAdapterPosition());
                AppStorage.delete(host.getContext(), parent);
                break;
            }
            case 1: {
                RecentsAdapter thisRef = (RecentsAdapter) target;
                MainFragment host = (MainFragment) thisRef.owner;
                ExpandableViewHolder holder = (ExpandableViewHolder) data;
                CircuitFile displayed = (CircuitFile) extra;
                host.pendingTasks.remove(holder.getAdapterPosition());
                AppStorage.delete(host.getContext(), displayed);
                break;
            }
            case 2: {
                CircuitListAdapter thisRef = (CircuitListAdapter) target;
                ThemeViewHolder holder = (ThemeViewHolder) data;
                ThemeItem item = (ThemeItem) extra;
                // The selected index is stored before the whole data set is refreshed, so the
                // previously selected row also rebinds and can drop its highlight.
                thisRef.selectedIndex = holder.getAdapterPosition();
                ((PageListener) thisRef.host).showPage(item.theme);
                thisRef.notifyDataSetChanged();
                break;
            }
            default: {
                ItemListAdapter thisRef = (ItemListAdapter) target;
                IcSetup host = (IcSetup) thisRef.host;
                PinInfo pin = (PinInfo) data;
                ItemViewHolder holder = (ItemViewHolder) extra;

                int type = pin.position;
                // Cycles the pin type 1 -> 3 -> 4 -> 2 -> 1; any other value becomes 1
                pin.position = type != 1 ? type == 3 ? 4 : type == 4 ? 2 : 1 : 3;
                // The host views are refreshed and row indices reassigned before the changed row
                // is notified, so the row binds with both the new type and its new index.
                host.refreshViews();
                thisRef.assignRowIndices();
                thisRef.notifyItemChanged(holder.getAdapterPosition());
                if (host.listener != null) {
                    host.listener.onChanged();
                }
                break;
            }
        }
    }
}
