/*
 * Handles the delete and edit buttons of a pin row in the IcSetup list. Delete, action 0, removes
 * the pin at the holder's current position from the adapter, and by name from the setup's extras.
 * It then calls refreshViews, renumbers the pins and tells the setup listener. Any other action
 * opens the edit dialog for that position.
 */
package app.callbacks;

import android.view.View;

import app.circuit.node.PinInfo;

import com.jallevex.logiccircuitsimulatorpro.ui.IcSetup;

public final class ItemButtonListener implements View.OnClickListener {

    public final ItemListAdapter adapter;
    public final ItemViewHolder holder;
    public final int action;

    public ItemButtonListener(ItemListAdapter adapter, ItemViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case (0): { // Delete
                IcSetup setup = (IcSetup) adapter.host;
                int position = holder.getAdapterPosition();

                if ((position >= 0) && (position < adapter.items.size())) { // Ignore clicks without a valid adapter position

                    PinInfo item = (PinInfo) adapter.items.remove(position);
                    setup.extras.remove(item.name);
                    adapter.notifyItemRemoved(position);

                    setup.refreshViews();

                    // Renumbering after the removal lets the remaining pins of the removed pin's
                    // kind close the gap in countPosition.
                    adapter.assignRowIndices();

                    if (setup.listener != null) {
                        setup.listener.onChanged();
                    }
                }

                break;
            }
            default: { // Edit
                IcSetup.showEditDialog((IcSetup) adapter.host, holder.getAdapterPosition());
                break;
            }
        }
    }

}
