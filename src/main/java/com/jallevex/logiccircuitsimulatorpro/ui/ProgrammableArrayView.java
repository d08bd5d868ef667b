/*
 * A scrollable, zoomable grid that draws a boolean matrix as filled or empty cells, with column
 * labels along the top and row numbers down the left. setData and onSizeChanged both set cellScale
 * so that all columns plus one label column span the view width, and allow zoom from that fit up
 * to twice it. Each touch goes first to a GestureDetector and a ScaleGestureDetector; onTouchEvent
 * then drags the content with scrollBy. scrollTo clamps the offset to the scaled grid and passes
 * any vertical excess to a nested scrolling parent. onDraw keeps the labels pinned by offsetting
 * them with the scroll position.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui2.ViewUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Scroller;

import java.lang.reflect.Array;

import app.callbacks.ViewGestureListener;
import app.callbacks.ViewScaleListener;

public class ProgrammableArrayView extends View {
    public final Paint activeLinePaint;
    /**
     * The factor applied to cellSize on the canvas. It is 1.0 until setData or onSizeChanged
     * replaces it with the width fit.
     */
    public float cellScale;
    public final Paint cellPaint;
    public boolean[][] cells;
    /**
     * The unscaled cell edge in pixels, from a dimension resource. Drawing coordinates are
     * multiples of it before canvas.scale is applied.
     */
    public final int cellSize;
    public boolean editable;
    public float minScale;
    public float maxScale;
    public final Paint gridPaint;
    public float downX;
    public float downY;
    public final GestureDetector gestures;
    public final Paint labelPaint;
    /**
     * When true, columns are labelled with letters in pairs; when false, with "O" followed by the
     * column index.
     */
    public boolean letterLabels;
    public float lastX;
    public float lastY;
    public final ScaleGestureDetector scaleGestures;
    /**
     * Only cleared in this class. While it is true, move events do not drag the content.
     */
    public boolean scrolling;
    public final Scroller scroller;
    /**
     * Runs from 0 to 1 with a ViewUpdateListener, and is cancelled on every touch down.
     */
    public final ValueAnimator zoomAnimator;

    public ProgrammableArrayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.cellScale = 1.0f;
        this.minScale = 0.3f;
        this.maxScale = 2.0f;
        GestureDetector gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 0));
        this.gestures = gestureDetector;
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, new ViewScaleListener(this, 0));
        this.scaleGestures = scaleGestureDetector;
        // With quick scale off, a double-tap-and-drag does not zoom; only two-finger pinches reach
        // ViewScaleListener.
        scaleGestureDetector.setQuickScaleEnabled(false);
        this.scroller = new Scroller(getContext());
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.zoomAnimator = ofFloat;
        ofFloat.addUpdateListener(new ViewUpdateListener(5, this));
        // 2 is LAYER_TYPE_HARDWARE, so the view renders into a hardware layer.
        setLayerType(2, null);
        // This lets dispatchNestedScroll in scrollTo reach a nested scrolling parent.
        setNestedScrollingEnabled(true);
        Paint paint = new Paint();
        this.labelPaint = paint;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(context.getResources().getColor(2131034261));
        paint.setTextSize((float) context.getResources().getDimensionPixelSize(2131100046));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint paint2 = new Paint();
        this.activeLinePaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(context.getResources().getColor(2131034261));
        paint2.setStrokeWidth((float) context.getResources().getDimensionPixelSize(2131100045));
        Paint paint3 = new Paint();
        this.gridPaint = paint3;
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setColor(context.getResources().getColor(2131034379));
        paint3.setStrokeWidth((float) context.getResources().getDimensionPixelSize(2131100045));
        Paint paint4 = new Paint();
        this.cellPaint = paint4;
        paint4.setStyle(Paint.Style.FILL_AND_STROKE);
        paint4.setColor(context.getResources().getColor(2131034388));
        this.cellSize = context.getResources().getDimensionPixelSize(2131100044);
        // A 1x1 placeholder, so cells[0] exists for onSizeChanged and onDraw before setData runs.
        this.cells = (boolean[][]) Array.newInstance(Boolean.TYPE, 1, 1);
    }

    public final void setData(boolean[][] zArr, boolean z) {
        this.cells = zArr;
        this.letterLabels = z;
        // fit all columns plus the label column into the view width
        float width = ((((float) getWidth()) / ((float) (this.cells[0].length + 1))) / ((float) this.cellSize));
        // For example, a width of 900 with 8 columns and cellSize 50 gives 900 / 9 / 50 = 2.0, and
        // a zoom range of 2.0 to 4.0. Before layout the width is 0, so the scale stays 0 until
        // onSizeChanged recomputes it.
        this.cellScale = width;
        this.minScale = width;
        this.maxScale = width * 2.0f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After scaling, coordinates are in unscaled cell units, which is why scroll offsets are
        // divided by cellScale below.
        canvas.scale(this.cellScale, this.cellScale);
        int length = this.cells[0].length;
        int length2 = this.cells.length;
        int i = this.cellSize;
        // Half a cell plus half the text height (descent minus ascent) centres the labels
        // vertically. With cellSize 40 and a text height of 20 this gives 30.
        float labelOffset = (((float) i) / 2.0f) + ((this.labelPaint.descent() - this.labelPaint.ascent()) / 2.0f);
        float f = ((float) i) / 2.0f;
        // Column label i2 is drawn at x = (i2 + 1) * cellSize, which leaves the first cell width
        // free for the row labels.
        canvas.translate(f, labelOffset);
        for (int i2 = 0; i2 < length; i2++) {
            int i3 = (i2 + 1) * this.cellSize;
            // A label is skipped once its scaled position, minus 0.3 of a cell, lies left of
            // scrollX, meaning it has scrolled under the row labels. With cellSize 40 at scale 1,
            // column 0 at 40 hides once scrollX passes 28.
            if (!(((((double) i3) - (((double) this.cellSize) * 0.3d)) * ((double) this.cellScale)) < ((double) getScrollX()))) {
                if (this.letterLabels) {
                    // two columns per input: the plain letter and its negation
                    int i4 = i2 / 2;
                    char c = ' ';
                    if (i4 == 0) {
                        c = 'A';
                    } else if (i4 == 1) {
                        c = 'B';
                    } else if (i4 == 2) {
                        c = 'C';
                    } else if (i4 == 3) {
                        c = 'D';
                    } else if (i4 == 4) {
                        c = 'E';
                    } else if (i4 == 5) {
                        c = 'F';
                    } else if (i4 == 6) {
                        c = 'G';
                    } else if (i4 == 7) {
                        c = 'H';
                    }
                    // Odd columns get a bar 0.36 of a cell wide, half a cell above the text
                    // baseline, marking the negated form of the letter.
                    if (i2 % 2 != 0) {
                        float f2 = (float) i3;
                        canvas.drawLine(f2 - (((float) this.cellSize) * 0.18f), (((float) getScrollY()) / this.cellScale) - (((float) this.cellSize) * 0.5f), f2 + (((float) this.cellSize) * 0.18f), (((float) getScrollY()) / this.cellScale) - (((float) this.cellSize) * 0.5f), this.activeLinePaint);
                    }
                    // A y of scrollY / cellScale keeps the label row at the top of the visible
                    // area as the content scrolls.
                    canvas.drawText(String.valueOf(c), (float) i3, ((float) getScrollY()) / this.cellScale, this.labelPaint);
                } else {
                    canvas.drawText("O" + i2, (float) i3, ((float) getScrollY()) / this.cellScale, this.labelPaint);
                }
            }
        }
        // Row labels use the same hiding rule vertically, and their x of scrollX / cellScale pins
        // them to the left edge.
        for (int i5 = 0; i5 < length2; i5++) {
            int i6 = (i5 + 1) * this.cellSize;
            if (!(((((double) i6) - (((double) this.cellSize) * 0.3d)) * ((double) this.cellScale)) < ((double) getScrollY()))) {
                canvas.drawText("" + i5, ((float) getScrollX()) / this.cellScale, (float) i6, this.labelPaint);
            }
        }
        // The two translates add up to (cellSize, cellSize): f + f across, and labelOffset +
        // (cellSize − labelOffset) down. So cell (0,0) sits below the column labels and right of
        // the row labels.
        canvas.translate(f, ((float) this.cellSize) - labelOffset);
        for (int i7 = 0; i7 < this.cells.length; i7++) {
            for (int i8 = 0; i8 < this.cells[i7].length; i8++) {
                int i9 = this.cellSize * i8;
                int i10 = this.cellSize * i7;
                // A cell is skipped once 0.3 of it has scrolled past the top or left edge. At
                // scale 1 with cellSize 40, row 0 disappears once scrollY passes 12.
                if (!(((((double) i10) + (((double) this.cellSize) * 0.3d)) * ((double) this.cellScale)) < ((double) getScrollY())) && !(((((double) i9) + (((double) this.cellSize) * 0.3d)) * ((double) this.cellScale)) < ((double) getScrollX()))) {
                    if (this.cells[i7][i8]) {
                        // Set cells are filled first and outlined afterwards, so the grid line
                        // stays visible over the fill.
                        canvas.drawRect((float) i9, (float) i10, (float) (i9 + this.cellSize), (float) (i10 + this.cellSize), this.cellPaint);
                    }
                    canvas.drawRect((float) i9, (float) i10, (float) (i9 + this.cellSize), (float) (i10 + this.cellSize), this.gridPaint);
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        float width = ((((float) i) / ((float) (this.cells[0].length + 1))) / ((float) this.cellSize));
        this.cellScale = width;
        this.minScale = width;
        this.maxScale = width * 2.0f;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z;
        // Both detectors see every event before the drag handling below.
        this.gestures.onTouchEvent(motionEvent);
        this.scaleGestures.onTouchEvent(motionEvent);
        motionEvent.getX();
        getScrollX();
        motionEvent.getY();
        getScrollY();
        // Action 0 is ACTION_DOWN. The parent is told not to intercept, the start point is
        // recorded, and any fling or zoom is stopped. Returning true here is what delivers the
        // rest of the gesture to this view.
        if (motionEvent.getAction() == 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
            this.lastX = motionEvent.getX();
            float y2 = motionEvent.getY();
            this.lastY = y2;
            this.downX = this.lastX;
            this.downY = y2;
            this.scroller.abortAnimation();
            this.zoomAnimator.cancel();
            z = true;
        } else {
            // Action 2 is ACTION_MOVE. A finger moving from x 200 to 180 calls scrollBy(20, …).
            // The last position is updated even when no scroll happens, so deltas stay relative to
            // the latest point.
            if (motionEvent.getAction() == 2) {
                if (!this.scrolling) {
                    scrollBy((int) (this.lastX - motionEvent.getX()), (int) (this.lastY - motionEvent.getY()));
                }
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
            } else if (motionEvent.getAction() == 1) {
                getParent().requestDisallowInterceptTouchEvent(false);
                this.scrolling = false;
            }
            z = false;
        }
        invalidate();
        // Events other than down also go on to View.onTouchEvent.
        return z || super.onTouchEvent(motionEvent);
    }

    @Override
    public final void scrollTo(int i, int i2) {
        // The maximum horizontal offset is the scaled width of all columns plus the label column,
        // minus the view width. With cellSize 50, scale 2 and 8 columns: 50 × 2 × 9 = 900, minus a
        // 600 px width gives 300.
        int width = (((int) ((((float) this.cellSize) * this.cellScale) * ((float) (this.cells[0].length + 1))))) - getWidth();
        if (i > width) {
            i = width;
        }
        // The same limit applies to rows, and the variable then holds the clamped y.
        int height = (((int) ((((float) this.cellSize) * this.cellScale) * ((float) (this.cells.length + 1))))) - getHeight();
        if (i2 <= height) {
            height = i2;
        }
        int i3 = 0;
        // The lower clamps run after the upper ones, so a grid smaller than the view ends at
        // offset 0.
        if (i < 0) {
            i = 0;
        }
        if (height >= 0) {
            i3 = height;
        }
        // hand the vertical scroll that could not be applied to the nested scrolling parent
        int i4 = i2 - i3;
        // For example, a request for y = 500 against a limit of 300 sends 200 to the parent as
        // unconsumed dy. Excess horizontal scroll is dropped.
        if (i4 != 0) {
            // 2 is SCROLL_AXIS_VERTICAL.
            startNestedScroll(2);
            dispatchNestedScroll(0, 0, 0, i4, null);
            stopNestedScroll();
        }
        super.scrollTo(i, i3);
    }
}
