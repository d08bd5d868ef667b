/*
 * Hosts one recorded timing diagram: its name, per-signal rows, total duration and drawing view,
 * plus the buttons that act on it. setTimeDiagram binds a LabelGroup to the row list, the drawing
 * view and the header controls. updateTime appends one sample per call to every row's run-length
 * frames and counts the step, and createBitmap renders the diagram with its title into an image of
 * bounded size. The group's entries list is handed by reference to both the adapter and the
 * drawing view.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import listeners.ToggleListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallevex.logiccircuitsimulatorpro.R;

import app.api.calls.TaskRunner;

import java.util.Iterator;

import model.SignalReader;
import model.LabelGroup;
import model.LabelItem;

import app.callbacks.TimeDiagramClickListener;
import app.callbacks.TimeDiagramController;
import app.callbacks.ItemListAdapter;

import recents.RecentsLayoutListener;
import util.BoolArrays;

public class TimeDiagramLayout extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;

    public LabelGroup timeDiagram;
    public ItemListAdapter adapter;
    public TimeDiagramView diagramView;
    public View contentView;
    public Switch toggle;
    public TextView durationText;
    public View actionButton;
    public ScrollView scrollView;
    public TimeDiagramController controller;

    public TimeDiagramLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Renders into a new bitmap filled with color: the canvas shifts so the bold title sits at
     * (100, 250) and the diagram at (200, 350), and the view's scale is set so its width fills the
     * bitmap width minus 400 pixels. The view is left at scale 1 and scrolled to its start
     * afterwards.
     */
    public final Bitmap createBitmap(final int color) {
        // These only request work; getHeight below still reads the current height.
        this.diagramView.invalidate();
        this.diagramView.requestLayout();

        final TimeDiagramView view = this.diagramView;
        // The bitmap is 450 pixels taller than the view, while the diagram itself is drawn 350
        // pixels down.
        final int height = view.getHeight() + 450;
        int fallback = 4000;

        int finalWidth = fallback;
        int finalHeight = height;
        // Heights over 4000 are capped at 4000 and the width shrinks by the same ratio. Example: a
        // 7550-pixel view gives height 8000, ratio 2, so the bitmap is 2000 by 4000; otherwise it
        // is 4000 wide.
        if (height > fallback) {
            finalHeight = fallback;
            finalWidth = (int) (fallback / (height / (float) fallback));
        }

        // Halve the size until the bitmap fits in memory
        Bitmap bitmap;
        while (true) {
            try {
                bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
                break;
            } catch (OutOfMemoryError ignored) {
                finalHeight /= 2;
                finalWidth /= 2;
            }
        }

        // 400 pixels of width stay free of diagram, 200 of them from the two left translates; zoom
        // stretches the view's width onto the rest. Example: 4000 wide and a 1200-pixel view give
        // (4000 − 400) / 1200 = 3.
        finalWidth -= 400;
        float zoom = (float) finalWidth / (float) view.getWidth();
        bitmap.eraseColor(color);

        final Canvas canvas = new Canvas(bitmap);
        canvas.translate(100, 250);

        final Paint paint = new Paint();
        paint.setTextSize(150);
        paint.setColor(view.getContext().getColor(2131034261));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        canvas.drawText(view.title, 0, 0, paint);

        canvas.translate(100, 100);
        // scrollTo(0, 0) puts the first sample at the left edge so the trace is drawn from its
        // start, and onDraw is called directly on this bitmap canvas.
        view.setScale(zoom);
        view.scrollTo(0, 0);
        view.onDraw(canvas);
        view.setScale(1);
        return bitmap;
    }

    /**
     * Takes one sample per row through reader.getState on the row's ioSelection and records it as
     * run lengths. Example: with lastState false and samples false, false, true, true, true,
     * frames grow [1], [2], [2, 0], [2, 1], [2, 2].
     */
    public final void updateTime(SignalReader reader) {
        LabelGroup diagram = this.timeDiagram;
        Iterator<LabelItem> labelItemIterator = diagram.entries.iterator();

        while (labelItemIterator.hasNext()) {
            LabelItem labelItem = labelItemIterator.next();
            boolean currentState = reader.getState(labelItem.ioSelection);
            // An empty list gets a 0 so the increment below always has a last entry.
            if (labelItem.frames.isEmpty()) {
                labelItem.frames.add(DEFAULT_VALUE);
            }
            // Extend the current run while the state holds, else start a new one
            if (currentState == labelItem.lastState) {
                // Removes the last entry and appends it plus one, incrementing it in place.
                labelItem.frames.add(((Integer) labelItem.frames.remove(labelItem.frames.size() - 1)) + 1);
                continue;
            }
            // A new run starts at 0, so every entry after the first holds its run length minus
            // one.
            labelItem.frames.add(DEFAULT_VALUE);
            labelItem.lastState = currentState;
        }
        // stepCount counts calls; multiplied by sliceTime it gives the displayed duration.
        ++diagram.stepCount;
    }

    public LabelGroup getTimeDiagram() {
        return this.timeDiagram;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The seven click listeners differ only in their integer code, 0 to 6, one per control.
        this.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.time_diagram_save).setOnClickListener(new TimeDiagramClickListener(this, 1));
        this.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.time_diagram_clear).setOnClickListener(new TimeDiagramClickListener(this, 2));
        this.findViewById(com.jallevex.logiccircuitsimulatorpro.R.id.time_diagram_data).setOnClickListener(new TimeDiagramClickListener(this, 3));
        RecentsRecyclerView recentsRecyclerView = this.findViewById(R.id.time_diagram_controls);
        // This one-span grid manager goes only to RecentsLayoutListener; the list itself is laid
        // out by the vertical LinearLayoutManager set below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 1);
        this.adapter = new ItemListAdapter(this);
        int halfPadding = this.getContext().getResources().getDimensionPixelSize(2131100082);
        recentsRecyclerView.setListener(new RecentsLayoutListener(this, recentsRecyclerView, halfPadding, gridLayoutManager));
        recentsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        recentsRecyclerView.setAdapter(this.adapter);
        this.diagramView = this.findViewById(R.id.time_diagram_view);
        this.contentView = this.findViewById(R.id.time_diagram_content);
        this.findViewById(R.id.time_diagram_save_file).setOnClickListener(new TimeDiagramClickListener(this, 4));
        this.findViewById(R.id.time_diagram_export_data).setOnClickListener(new TimeDiagramClickListener(this, 5));
        this.toggle = this.findViewById(R.id.time_diagram_sample_toggle);
        this.toggle.setOnCheckedChangeListener(new ToggleListener(3, this));
        this.durationText = this.findViewById(R.id.time_diagram_duration);
        this.actionButton = this.findViewById(R.id.time_diagram_action_button);
        this.scrollView = this.findViewById(R.id.time_diagram_scrollview);
        this.actionButton.setOnClickListener(new TimeDiagramClickListener(this, 6));
        this.findViewById(R.id.background).setOnClickListener(new TimeDiagramClickListener(this, 0));
    }

    public void setListener(TimeDiagramController controller) {
        this.controller = controller;
    }

    /**
     * Passing null only clears the field and leaves the views showing the previous diagram.
     */
    public void setTimeDiagram(LabelGroup labelGroup) {
        this.timeDiagram = labelGroup;
        if (labelGroup == null) {
            return;
        }

        ((TextView) this.findViewById(R.id.time_diagram_name)).setText(labelGroup.name);

        ItemListAdapter itemListAdapter = this.adapter;
        itemListAdapter.items = labelGroup.entries;
        itemListAdapter.updateItems();

        // The cast requires the adapter's host to be a TimeDiagramLayout; the drawing view gets
        // the new group's entries, stepCount, sliceTime and name.
        TimeDiagramLayout layout = (TimeDiagramLayout) itemListAdapter.host;
        layout.diagramView.setData(
                itemListAdapter.items,
                layout.timeDiagram.stepCount,
                layout.timeDiagram.sliceTime,
                layout.timeDiagram.name
        );
        layout.diagramView.invalidate();

        // An empty group hides the whole content area; the duration shown is sliceTime times
        // stepCount, and the action button stays hidden until at least one step is recorded.
        if (this.timeDiagram.entries.isEmpty()) {
            this.contentView.setVisibility(GONE);
        } else {
            this.contentView.setVisibility(VISIBLE);
        }
        this.toggle.setChecked(labelGroup.showPins);
        this.durationText.setText(
                BoolArrays.formatTime(labelGroup.sliceTime * labelGroup.stepCount));
        this.actionButton.setVisibility(labelGroup.stepCount == 0 ? GONE : VISIBLE);
        this.diagramView.invalidate();
        this.diagramView.requestLayout();
        // Posted, so it runs on a later pass of the UI thread's queue rather than immediately.
        this.scrollView.post(new TaskRunner(9, this));
    }
}
