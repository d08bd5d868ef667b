/*
 * Binds a list of CircuitFile records to rows inflated from one layout and held in
 * ExpandableViewHolder, with the mode fixed by which constructor ran. Both modes show the name,
 * element count, connection count and formatted date. Both draw a row expanded when its adapter
 * position is in the owner's pendingTasks. Mode 0 also swaps two dividers by share state, and the
 * two modes pass different mode numbers to their click listeners.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import storage.CircuitFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * List adapter for saved circuit files, shared by two screens; mode 0 serves MainFragment with
 * ExpandableViewHolder rows, mode 1 serves HomeFragment with ExpandableViewHolder rows, and every
 * callback switches on it.
 */
public final class RecentsAdapter
extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final BaseFragment owner;
    public final int mode;
    /**
     * Formats each row's date as weekday, day, abbreviated month and year in the default locale.
     * SimpleDateFormat keeps mutable state, and this instance is used only from binding.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd-MMM, yyyy");
    /**
     * Replaced wholesale by LoadFilesTask and edited in place by RecentsPanel.updateRecent;
     * whoever changes it must send the matching notify call.
     */
    public ArrayList<CircuitFile> items = new ArrayList();

    public RecentsAdapter(MainFragment mainFragment) {
        this.mode = 0;
        this.owner = mainFragment;
    }

    /**
     * Overloads are chosen by static type: a reference typed MainFragment picks mode 0, while one
     * typed BaseFragment picks mode 1, even when the object is a MainFragment.
     */
    public RecentsAdapter(BaseFragment homeFragment) {
        this.mode = 1;
        this.owner = homeFragment;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            default: {
                return this.items.size();
            }
            case 0: 
        }
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder itemViewHolder, int n) {
        // A mode other than 0 or 1 binds nothing.
        switch (this.mode) {
            default: {
                return;
            }
            case 1: {
                itemViewHolder = (ExpandableViewHolder)itemViewHolder;
                CircuitFile circuitFile = (CircuitFile)this.items.get(n);
                // Expansion is looked up by adapter position, not by file.
                boolean bl = ((MainFragment)this.owner).pendingTasks.contains(n);
                View view = ((ExpandableViewHolder)itemViewHolder).detailsContainer;
                View view2 = ((ExpandableViewHolder)itemViewHolder).itemView;
                TextView textView = ((ExpandableViewHolder)itemViewHolder).titleView;
                // A null or empty name falls back to a string resource.
                if (!TextUtils.isEmpty((CharSequence)circuitFile.name)) {
                    textView.setText((CharSequence)circuitFile.name);
                } else {
                    textView.setText(textView.getContext().getResources().getString(2131755716));
                }
                ((ExpandableViewHolder)itemViewHolder).subtitleView.setText(textView.getContext().getResources().getString(2131755181) + ": " + circuitFile.elementCount);
                ((ExpandableViewHolder)itemViewHolder).timeView.setText(textView.getContext().getResources().getString(2131755125) + ": " + circuitFile.connectionCount);
                // Expanded rows keep an existing positive top padding or else take the row's
                // current height; collapsed rows get 0. Example: padding 0 and a 120 px row give
                // 120 on first expansion, and later binds keep 120.
                view.setPadding(0, bl ? (view.getPaddingTop() > 0 ? view.getPaddingTop() : view2.getHeight()) : 0, 0, 0);
                // Collapsed details are INVISIBLE (4), not GONE, and expanded ones are VISIBLE
                // (0).
                int n2 = bl ? 0 : 4;
                view.setVisibility(n2);
                String string2 = this.dateFormat.format(circuitFile.date);
                ((ExpandableViewHolder)itemViewHolder).statusView.setText(textView.getContext().getResources().getString(2131755348) + ": " + string2);
                // Mode 1 passes 7 and 1 to the row and expand listeners where mode 0 passes 3 and
                // 0; the details and badge listeners use 0 and 1 in both modes.
                view2.setOnClickListener(new MultiClickListener(7, this, circuitFile));
                ((ExpandableViewHolder)itemViewHolder).detailsBottomView.setOnClickListener(new HolderClickListener(this, (ExpandableViewHolder)itemViewHolder, 0));
                ((ExpandableViewHolder)itemViewHolder).expandIcon.setOnClickListener(new ActionClickListener2(this, (ExpandableViewHolder)itemViewHolder, circuitFile, 1));
                ((ExpandableViewHolder)itemViewHolder).badgeView.setOnClickListener(new HolderClickListener(this, (ExpandableViewHolder)itemViewHolder, 1));
                return;
            }
            case 0: 
        }
        itemViewHolder = (ExpandableViewHolder)itemViewHolder;
        CircuitFile circuitFile = (CircuitFile)this.items.get(n);
        boolean bl = ((MainFragment)this.owner).pendingTasks.contains(n);
        View view2 = ((ExpandableViewHolder)itemViewHolder).rightDivider;
        View view = ((ExpandableViewHolder)itemViewHolder).itemView;
        View view3 = ((ExpandableViewHolder)itemViewHolder).leftDivider;
        View view4 = ((ExpandableViewHolder)itemViewHolder).detailsContainer;
        TextView textView = ((ExpandableViewHolder)itemViewHolder).titleView;
        if (!TextUtils.isEmpty((CharSequence)circuitFile.name)) {
            textView.setText((CharSequence)circuitFile.name);
        } else {
            textView.setText(textView.getContext().getResources().getString(2131755716));
        }
        ((ExpandableViewHolder)itemViewHolder).subtitleView.setText(textView.getContext().getResources().getString(2131755181) + ": " + circuitFile.elementCount);
        ((ExpandableViewHolder)itemViewHolder).timeView.setText(textView.getContext().getResources().getString(2131755125) + ": " + circuitFile.connectionCount);
        view4.setPadding(0, bl ? (view4.getPaddingTop() > 0 ? view4.getPaddingTop() : view.getHeight()) : 0, 0, 0);
        view4.setVisibility(bl ? 0 : 4);
        String string2 = this.dateFormat.format(circuitFile.date);
        ((ExpandableViewHolder)itemViewHolder).statusView.setText(textView.getContext().getResources().getString(2131755348) + ": " + string2);
        // A non-zero shareId shows the left divider and removes the right one from layout; zero
        // does the reverse.
        if (circuitFile.shareId != 0) {
            view3.setVisibility(0);
            view2.setVisibility(8);
        } else {
            view3.setVisibility(8);
            view2.setVisibility(0);
        }
        view.setOnClickListener(new MultiClickListener(3, this, circuitFile));
        ((ExpandableViewHolder)itemViewHolder).detailsBottomView.setOnClickListener(new HolderClickListener((RecentsAdapter)this, (ExpandableViewHolder)itemViewHolder, 0));
        ((ExpandableViewHolder)itemViewHolder).expandIcon.setOnClickListener(new ActionClickListener2(this, (ExpandableViewHolder)itemViewHolder, circuitFile, 0));
        ((ExpandableViewHolder)itemViewHolder).badgeView.setOnClickListener(new HolderClickListener((RecentsAdapter)this, (ExpandableViewHolder)itemViewHolder, 1));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup object, int n) {
        switch (this.mode) {
            default: {
                return null;
            }
            case 1: {
                // Both modes inflate the same layout; any other mode returns null.
                View view = LayoutInflater.from(object.getContext()).inflate(2131493042, object, false);
                return new ExpandableViewHolder(view);
            }
            case 0: 
        }
        View view = LayoutInflater.from(object.getContext()).inflate(2131493042, object, false);
        return new ExpandableViewHolder(view);
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder itemViewHolder) {
        switch (this.mode) {
            default: {
                return;
            }
            // Clearing the listeners drops their references to this adapter and to the bound
            // CircuitFile until the holder is bound again.
            case 1: {
                ((ExpandableViewHolder)itemViewHolder).itemView.setOnClickListener(null);
                ((ExpandableViewHolder)itemViewHolder).expandIcon.setOnClickListener(null);
                ((ExpandableViewHolder)itemViewHolder).badgeView.setOnClickListener(null);
                ((ExpandableViewHolder)itemViewHolder).detailsBottomView.setOnClickListener(null);
                return;
            }
            case 0: 
        }
        ((ExpandableViewHolder)itemViewHolder).itemView.setOnClickListener(null);
        ((ExpandableViewHolder)itemViewHolder).expandIcon.setOnClickListener(null);
        ((ExpandableViewHolder)itemViewHolder).badgeView.setOnClickListener(null);
        ((ExpandableViewHolder)itemViewHolder).detailsBottomView.setOnClickListener(null);
    }
}
