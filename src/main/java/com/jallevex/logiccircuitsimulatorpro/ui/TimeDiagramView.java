/*
 * Draws a timing diagram: a label column on the left and, to its right, one row per signal whose
 * low and high runs are horizontal lines joined by vertical transitions, above a time axis.
 * setData loads the rows and resets zoom and scroll. onDraw combines scale, view width, label
 * width and maxSamples into a pixels-per-sample factor that places every line and tick. Dragging
 * scrolls horizontally, zoom rescales around the center, and scrollTo keeps scrolling within the
 * zoomed width with vertical scroll pinned at 0.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import com.jallevex.logiccircuitsimulatorpro.R;

import app.ui2.ViewUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Iterator;

import model.LabelItem;

import app.callbacks.ViewGestureListener;
import app.callbacks.ViewScaleListener;

public class TimeDiagramView extends View {
    public static final int DEFAULT_FLAG = 0;

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public float touchDownX;
    public float touchDownY;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Horizontal zoom: content spans scale times the view's width; zoom keeps it between minScale
     * and maxScale.
     */
    public float scale;
    public boolean isScaling;
    public boolean scrollLocked;
    public final Scroller scroller;
    public final ValueAnimator animator;
    public final int rowHeight;
    public final Paint labelPaint;
    public final Paint timeTextPaint;
    public final Paint barPaint;
    public final Paint gridPaint;
    public final int tickSpacing;
    /**
     * 1.5 times the widest label's measured width, set in setData; traces start at 1.1 times this
     * value.
     */
    public float labelWidth;
    public float timeStep;
    /**
     * Samples spanned by the x axis; setData raises it to the largest frames list size.
     */
    public float maxSamples;
    public String title;
    public final float minScale = 1.0F;
    public float maxScale = 2.0F;
    public final int[] touchOffset;
    public ArrayList<LabelItem> rows = new ArrayList<>();

    public TimeDiagramView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scale = 1.0F;
        this.touchOffset = new int[2];
        this.gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 1));
        this.scaleDetector = new ScaleGestureDetector(context, new ViewScaleListener(this, 1));
        this.scaleDetector.setQuickScaleEnabled(true);
        this.scroller = new Scroller(this.getContext());
        this.animator = ValueAnimator.ofFloat(0, 1);
        this.animator.addUpdateListener(new ViewUpdateListener(6, this));
        this.setLayerType(LAYER_TYPE_HARDWARE, null);
        this.rowHeight = this.getResources().getDimensionPixelSize(R.dimen.time_diagram_row_height);
        this.labelPaint = new Paint();
        this.labelPaint.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.time_diagram_label_size));
        this.labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.labelPaint.setColor(context.getResources().getColor(R.color.diagram_label));
        this.labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.timeTextPaint = new Paint();
        this.timeTextPaint.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.time_diagram_time_size));
        this.timeTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.timeTextPaint.setColor(context.getResources().getColor(R.color.diagram_text));
        this.timeTextPaint.setTextAlign(Paint.Align.CENTER);
        this.barPaint = new Paint();
        this.barPaint.setStyle(Paint.Style.STROKE);
        this.barPaint.setStrokeWidth(this.getResources().getDimensionPixelSize(R.dimen.time_diagram_bar_width));
        this.barPaint.setStrokeCap(Paint.Cap.ROUND);
        this.gridPaint = new Paint();
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(this.getResources().getDimensionPixelSize(R.dimen.time_diagram_grid_width));
        this.gridPaint.setStrokeCap(Paint.Cap.ROUND);
        this.gridPaint.setColor(this.getResources().getColor(R.color.diagram_grid));
        this.tickSpacing = this.getResources().getDimensionPixelSize(R.dimen.time_diagram_tick_spacing);
    }

    /**
     * The list is kept by reference, not copied. maxScale grows with the sample count: 300 samples
     * give 5, 2000 give 20. Scale returns to 1 and scroll to the start before the labels are
     * measured.
     */
    public final void setData(ArrayList list, int maxSamples, float timeStep, String title) {
        this.rows = list;
        this.labelWidth = 0;
        this.timeStep = timeStep;
        this.maxSamples = maxSamples;
        this.maxScale = Math.max(5, maxSamples / 100f);
        this.scale = 1;
        this.scrollTo(0, 0);
        Iterator<LabelItem> labelItemIterator = this.rows.iterator();

        while (labelItemIterator.hasNext()) {
            LabelItem labelItem = labelItemIterator.next();
            String label = labelItem.name;
            ArrayList runs = labelItem.frames;
            float textWidth = this.labelPaint.measureText(label) * 1.5F;
            if (textWidth > this.labelWidth) {
                this.labelWidth = textWidth;
            }
            if (runs.size() > this.maxSamples) {
                this.maxSamples = runs.size();
            }
        }

        this.title = title;
        this.invalidate();
    }

    /**
     * Zooms in by 10 percent when flag is true and out by 10 percent otherwise, clamped to
     * 1..maxScale.
     */
    public final void zoom(boolean flag) {
        float oldScale = this.scale;
        this.scale = oldScale * (flag ? 1.1F : 0.9F);
        if (this.scale < this.minScale) {
            this.scale = this.minScale;
        } else if (this.scale > this.maxScale) {
            this.scale = this.maxScale;
        }

        // Keep the horizontal center in place while zooming
        int halfWidth = this.getWidth() / 2;
        // Shifts scroll so the content point under the view's center stays put. Example: width
        // 1000, scrollX 0, scale 1 to 1.1 gives 1.1 × 500 − 500 = 50; scrollTo then caps scroll at
        // 1000 × (1.1 − 1) = 100.
        this.scrollBy((int) ((this.scale / oldScale *
                (float) (this.getScrollX() + halfWidth) - (float) this.getScrollX() - (float) halfWidth)), 0);
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pixels per sample: the zoomed width minus the label column, spread over maxSamples.
        // Example: width 1000, scale 1, labelWidth 100, maxSamples 89 gives (1000 − 110) / 89 =
        // 10.
        float contentScaleFactor = (this.scale * this.getWidth() - this.labelWidth * 1.1F) / this.maxSamples;

        // rows.size() + 1 lines mark row boundaries; the top one moves down to half the stroke
        // width so it is not clipped at y = 0.
        for (int i = 0; i <= this.rows.size(); ++i) {
            float lineY = this.rowHeight * i - this.gridPaint.getStrokeWidth() / 2.0F;
            if (lineY < 0) {
                lineY = this.gridPaint.getStrokeWidth() / 2.0F;
            }
            // Starting at scrollX plus the label column keeps these lines clear of the labels.
            canvas.drawLine(this.labelWidth * 1.1F + (float) this.getScrollX(), lineY, this.maxSamples * contentScaleFactor + this.labelWidth, lineY, this.gridPaint);
        }

        this.barPaint.setStyle(Paint.Style.FILL);
        int n = 0;

        for (LabelItem labelItem : this.rows) {
            this.barPaint.setColor(labelItem.color);
            // Pills and names are offset by scrollX so they stay fixed at the left edge while the
            // traces scroll; each pill covers its row from rowHeight / 2.3 down to the row's
            // bottom.
            canvas.drawRoundRect(this.getScrollX(),
                    this.rowHeight / 2.3F + n * this.rowHeight, (float) this.getScrollX() +
                            this.labelWidth, this.rowHeight + n * this.rowHeight, this.labelWidth / 15, this.labelWidth / 15, this.barPaint);
            ++n;
        }

        n = 0;

        for (LabelItem labelItem : this.rows) {
            String label = labelItem.name;
            canvas.drawText(label, this.labelWidth / 2.0F + (float) this.getScrollX(), this.rowHeight * 0.8F + n * this.rowHeight, this.labelPaint);
            ++n;
        }

        // Everything after this translate is in trace coordinates, with sample 0 just right of the
        // label column.
        canvas.translate(this.labelWidth * 1.1F, 0);
        // Tick step in samples so ticks fall about tickSpacing pixels apart, never below 1.
        // Example: tickSpacing 50 at 10 pixels per sample gives a tick every 5 samples.
        n = (int) (this.tickSpacing / contentScaleFactor);
        if (n == 0) {
            n = 1;
        }

        for (int sampleTickIndex = 0; sampleTickIndex < this.maxSamples; sampleTickIndex += n) {
            float sampleTickPos = sampleTickIndex * contentScaleFactor;
            // Ticks left of scrollX are skipped; each drawn tick gets a line halfway to the next
            // tick and a longer line at the tick itself, reaching a fifth of a row further down.
            if (!(sampleTickPos < this.getScrollX())) {
                sampleTickPos += n * contentScaleFactor / 2;
                float tickLineEndY = this.getHeight() - this.rowHeight / 2;
                canvas.drawLine(sampleTickPos, 0, sampleTickPos, tickLineEndY, this.gridPaint);
                canvas.drawLine(sampleTickIndex * contentScaleFactor, 0, sampleTickIndex * contentScaleFactor, tickLineEndY + this.rowHeight / 5.0F, this.gridPaint);
                // The variable is reused for the tick time, tick index times timeStep, in u.
                // Example: tick 500 at timeStep 10 gives 5000 u, shown as 5.0ms; 150 u shows as
                // 0.15ms after rounding to two decimals.
                sampleTickPos = sampleTickIndex * this.timeStep;
                String timeUnit = "u";
                if (sampleTickPos >= 100) {
                    sampleTickPos /= 1000;
                    timeUnit = "ms";
                }

                if (sampleTickPos >= 100) {
                    sampleTickPos /= 1000;
                    timeUnit = "s";
                    // Minutes are checked only after converting to seconds; 90 s shows as 1.5m.
                    if (sampleTickPos >= 60) {
                        sampleTickPos /= 60;
                        timeUnit = "m";
                    }
                }

                sampleTickPos = (float) Math.round(sampleTickPos * 100) / 100.0F;
                canvas.drawText(sampleTickPos + timeUnit, sampleTickIndex * contentScaleFactor, this.getHeight(), this.timeTextPaint);
            }
        }

        n = 0;

        for (LabelItem labelItem : this.rows) {
            this.barPaint.setColor(labelItem.color);
            // Runs alternate starting low, and sampleStart counts the samples already covered in
            // this row.
            boolean state = false;
            boolean transitionSeen = false;
            int sampleStart = 0;

            // Example with frames [2, 2]: the first run gives sampleIndex 1 and draws low over
            // samples 0 to 2, the second gives 2 and draws high over 2 to 5 with a transition at
            // 2; a leading 0 gives −1, so nothing is drawn and the next run starts high at sample
            // 0.
            for (Object run : labelItem.frames) {
                // Each entry holds its run's length minus one, but the first holds its length (0
                // when the signal starts high), as TimeDiagramLayout.updateTime records them
                int sampleIndex = (Integer) run - (sampleStart == 0 && !state ? 1 : 0);
                float sampleDrawStart = sampleStart * contentScaleFactor;
                // Runs starting left of the visible area are clipped to scrollX plus a tenth of
                // the label width; a run ending before that point is skipped.
                sampleDrawStart = Math.max(sampleDrawStart, this.getScrollX() + this.labelWidth / 10);
                float sampleDrawEnd = (sampleIndex + 1) * contentScaleFactor + sampleStart * contentScaleFactor;
                if (sampleDrawEnd > sampleDrawStart) {
                    float yHigh = this.rowHeight * 0.2F + n * this.rowHeight;
                    float yLow = (n + 1) * this.rowHeight - this.rowHeight * 0.2F;
                    // The first drawn segment gets no vertical edge; each later one gets a
                    // transition line at its start, spanning the high and low levels at 20 and 80
                    // percent of the row.
                    if (transitionSeen) {
                        if (sampleStart > 0) {
                            canvas.drawLine(sampleStart * contentScaleFactor, yHigh, sampleStart * contentScaleFactor, yLow, this.barPaint);
                        }
                    } else {
                        transitionSeen = true;
                    }

                    if (state) {
                        canvas.drawLine(sampleDrawStart, yHigh, sampleDrawEnd, yHigh, this.barPaint);
                    } else {
                        canvas.drawLine(sampleDrawStart, yLow, sampleDrawEnd, yLow, this.barPaint);
                    }
                }

                state = !state;
                // Advance by the run's sample count, sampleIndex + 1.
                sampleStart += sampleIndex + 1;
            }

            ++n;
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Width is the spec's size whatever its mode; height is one rowHeight per row plus half a
        // row, where the time labels are drawn at the bottom edge.
        int measuredWidth = MeasureSpec.getSize(widthSpec);
        float contentHeight = this.rows.size() * this.rowHeight;
        contentHeight += this.rowHeight * 0.5F;
        this.setMeasuredDimension(measuredWidth, (int) contentHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before the drag handling below.
        this.gestureDetector.onTouchEvent(event);
        this.scaleDetector.onTouchEvent(event);
        float screenX = event.getX() + this.getScrollX();
        float screenY = event.getY() + this.getScrollY();
        boolean isEventHandled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchOffset[0] = 0;
            this.touchOffset[1] = 0;
            // Stops the parent from intercepting the gesture until ACTION_UP releases it; a down
            // also halts any running fling and animation.
            this.getParent().requestDisallowInterceptTouchEvent(true);
            this.touchDownX = this.lastTouchX = event.getX();
            this.touchDownY = this.lastTouchY = event.getY();
            this.scroller.abortAnimation();
            this.animator.cancel();
            // Claiming the down event is what makes the view receive the following move and up
            // events.
            isEventHandled = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Scrolls by the finger's movement since the last event; scrollTo drops the vertical
            // part.
            if (!this.scrollLocked) {
                this.scrollBy((int) (this.lastTouchX - event.getX()), (int)
                        (this.lastTouchY - event.getY()));
            }
            this.lastTouchX = event.getX();
            this.lastTouchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.getParent().requestDisallowInterceptTouchEvent(false);
            // scrollLocked is cleared whenever the finger lifts.
            this.scrollLocked = false;
        }

        this.invalidate();
        return isEventHandled || super.onTouchEvent(event);
    }

    @Override
    public final void scrollTo(int x, int y) {
        // Clamps x to 0..width × (scale − 1) and always scrolls vertically to 0, so at scale 1 no
        // horizontal scroll is possible. Example: width 1000 at scale 2 allows 0 to 1000.
        x = x < 0 ? 0 : x;
        x = x > this.getWidth() * this.scale - this.getWidth() ?
                (int) (this.getWidth() * this.scale - this.getWidth()) : x;
        super.scrollTo(x, 0);
    }

    /**
     * Sets the zoom directly with no clamping, unlike zoom; createBitmap uses it to fit the export
     * width.
     */
    public void setScale(float coordY) {
        this.scale = coordY;
        this.invalidate();
    }
}
