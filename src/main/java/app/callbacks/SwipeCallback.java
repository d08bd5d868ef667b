/*
 * Lets the IcSetup pin list be reordered by dragging and trimmed by swiping, through
 * ItemTouchHelper. onMove swaps entries in the adapter's shared items list, and onSwiped removes
 * the pin from that list and by name from the setup's extras. clearView resets the row after a
 * gesture and posts a Jn to the setup view.
 */
package app.callbacks;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.IcSetup;
import com.google.android.gms.internal.ads.Jn;

import java.util.Collections;

import app.circuit.node.PinInfo;

public final class SwipeCallback extends ItemTouchHelper.Callback {

    public final IcSetup setup;
    public final ItemListAdapter adapter;

    public SwipeCallback(IcSetup setup, ItemListAdapter adapter) {
        this.setup = setup;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    /** A pin dragged over another takes its place in the list. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        if (fromPosition < 0 || toPosition < 0) return false;
        // Swapping equals a move when the two rows are neighbours; e.g. a drag from 0 over 1 to 2
        // gives a swap of 0 and 1, then a swap of 1 and 2.
        Collections.swap(adapter.items, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /** A swiped pin is removed, as its delete button does. */
    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= adapter.items.size()) return;
        PinInfo item = (PinInfo) adapter.items.remove(position);
        setup.extras.remove(item.name);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder target) {
        super.clearView(recyclerView, target);
        View view = target.itemView;
        // When the swipeViewTag slot holds a Float, it is taken as the row's elevation and put
        // back. The tag and both translations are then reset, so a reused row starts flat.
        Object viewTag = view.getTag(R.id.swipeViewTag);
        if (viewTag instanceof Float) {
            float elevation = (Float) viewTag;
            ViewCompat.setElevation(view, elevation);
        }
        view.setTag(R.id.swipeViewTag, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);

        // post queues the Jn, built with this callback, the holder, 20 and false, to run after
        // clearView returns.
        Jn runnableInstance = new Jn(this, target, 20, false);
        setup.post(runnableInstance);
    }

}
