/*
 * Editor for a list of PinInfo entries, shown both as a swipeable RecyclerView and as a preview
 * grouped by each pin's position. setData stores and sorts the list, hands it to the adapter and
 * calls refreshViews. refreshViews rebuilds four pairs of containers, for positions 1, 2, 3 and
 * every other value: one gets a template row per pin, the other a text view with the pin's name.
 * onFinishInflate must find all containers before its own refreshViews call, which also creates
 * the adapter. showEditDialog renames a pin through a dialog.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui.DialogConfirmListener2;
import app.ui.SortComparator;
import app.ui.NoOpClickListener2;

import app.circuit.node.PinInfo;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevex.logiccircuitsimulatorpro.R;
import app.dialog.AlertBuilderFactory;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.callbacks.ItemListAdapter;
import app.callbacks.SetupCallbacks;
import app.callbacks.SetupClickListener;
import app.callbacks.SwipeCallback;

public class IcSetup extends LinearLayout {

    public static final int DEFAULT_TYPE = 0;
    /**
     * Starts empty so the refreshViews call from onFinishInflate has a list to iterate before
     * setData is called.
     */
    public ArrayList<PinInfo> items = new ArrayList<>();
    public HashMap extras = new HashMap<>();
    public LinearLayout otherContainer;
    public LinearLayout inputContainer3;
    public LinearLayout inputContainer2;
    public LinearLayout inputContainer1;
    public LinearLayout templateContainerOther;
    public LinearLayout templateContainer3;
    public LinearLayout templateContainer2;
    public LinearLayout templateContainer1;
    public RecyclerView recyclerView;
    public View addButton;
    public TextView titleView;
    public String title;
    public ItemListAdapter adapter;
    public SetupCallbacks listener;

    public IcSetup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SetupCallbacks listener) {
        this.listener = listener;
    }

    /**
     * Must follow inflation, since adapter only exists after refreshViews has run once; earlier,
     * adapter.items throws NullPointerException.
     */
    public final void setData(ArrayList<PinInfo> items, HashMap extras, String title) {
        this.items = items;
        this.extras = extras;
        // The list is sorted in place, so the caller's list is reordered too, and the adapter
        // shares the same list object.
        Collections.sort(items, new SortComparator(4));
        adapter.items = this.items;
        adapter.notifyDataSetChanged();
        this.title = title;
        refreshViews();
    }

    public final void refreshViews() {
        // Created once, lazily, so later refreshes reuse the adapter and attach no second
        // ItemTouchHelper to the RecyclerView.
        if (adapter == null) {
            adapter = new ItemListAdapter(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            ItemTouchHelper helper = new ItemTouchHelper(new SwipeCallback(this, adapter));
            helper.attachToRecyclerView(recyclerView);
        }
        titleView.setText(title);
        // Counts pins per position to size each template group. Example: positions [1, 1, 2, 5]
        // give in1Count 2, in2Count 1, in3Count 0 and otherCount 1, because any value outside 1 to
        // 3, zero included, falls into the other group.
        int in1Count = 0;
        int in2Count = 0;
        int in3Count = 0;
        int otherCount = 0;

        for (PinInfo item : items) {
            if (item.position == 1) {
                in1Count++;
            } else if (item.position == 2) {
                in2Count++;
            } else if (item.position == 3) {
                in3Count++;
            } else {
                otherCount++;
            }
        }
        // Containers are emptied first so repeated refreshes don't pile up rows.
        templateContainer1.removeAllViews();
        templateContainerOther.removeAllViews();
        templateContainer2.removeAllViews();
        templateContainer3.removeAllViews();
        // Groups 1 and other use the setup_io row and groups 2 and 3 the setup_i row; each is
        // inflated without attaching and then added by hand.
        for (int i = 0; i < in1Count; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.setup_io, templateContainer1, false);
            templateContainer1.addView(view);
        }
        for (int i = 0; i < in2Count; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.setup_i, templateContainer2, false);
            templateContainer2.addView(view);
        }
        for (int i = 0; i < in3Count; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.setup_i, templateContainer3, false);
            templateContainer3.addView(view);
        }
        for (int i = 0; i < otherCount; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.setup_io, templateContainerOther, false);
            templateContainerOther.addView(view);
        }

        inputContainer1.removeAllViews();
        inputContainer2.removeAllViews();
        inputContainer3.removeAllViews();
        otherContainer.removeAllViews();
        // Name labels follow the sorted list order within each group.
        for (PinInfo info : items) {
            TextView tv;
            if (info.position == 1) {
                tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.setup_values, inputContainer1, false);
                tv.setText(info.name);
                inputContainer1.addView(tv);
            } else if (info.position == 2) {
                tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.setup_values, inputContainer2, false);
                tv.setText(info.name);
                inputContainer2.addView(tv);
            } else if (info.position == 3) {
                tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.setup_values, inputContainer3, false);
                tv.setText(info.name);
                inputContainer3.addView(tv);
            } else {
                tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.setup_values, otherContainer, false);
                tv.setText(info.name);
                otherContainer.addView(tv);
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Every container must be found here, because refreshViews dereferences all of them.
        inputContainer1 = findViewById(R.id.input_values_container);
        inputContainer2 = findViewById(R.id.i2);
        inputContainer3 = findViewById(R.id.i3);
        otherContainer = findViewById(R.id.others_values_container);
        templateContainer1 = findViewById(R.id.input_container);
        templateContainer2 = findViewById(R.id.i2tc);
        templateContainer3 = findViewById(R.id.i3tc);
        templateContainerOther = findViewById(R.id.other_container);
        recyclerView = findViewById(R.id.recycler);
        titleView = findViewById(2131296555);
        addButton = findViewById(R.id.add);
        // Add and info share one listener class, told apart by modes 0 and 1.
        addButton.setOnClickListener(new SetupClickListener(this, 0));
        findViewById(R.id.info).setOnClickListener(new SetupClickListener(this, 1));
        refreshViews();
    }

    /**
     * i indexes items, which setData has sorted, so it must refer to the current sorted order.
     */
    public static void showEditDialog(final IcSetup setup, final int i) {
        AlertBuilderFactory builder = new AlertBuilderFactory(setup.getContext());
        // The dialog layout is inflated with a null parent, so its root layout params are not
        // applied.
        ViewGroup dialogView = (ViewGroup) LayoutInflater.from(setup.getContext()).inflate(R.layout.dialog_new_pin, null);
        final EditText pinTitle = dialogView.findViewById(R.id.pin_title);
        final PinInfo info = setup.items.get(i);
        pinTitle.setText(info.name);
        builder.setTitle(R.string.title);
        builder.setView(dialogView);
        TextInputLayout tl = dialogView.findViewById(R.id.pin_title_container);
        tl.setHint(setup.getContext().getString(2131755267));
        // The rename goes only through this listener, which receives the setup, the text field,
        // the pin, its index and mode 2.
        builder.setPositiveButton(R.string.edit, new DialogConfirmListener2(setup, pinTitle, info, i, 2));
        builder.setNegativeButton(R.string.cancel, new NoOpClickListener2(4));
        builder.show();
    }
}
