/*
 * A discrete horizontal slider that moves a thumb child through translationX and maps its position
 * to one of stepCount evenly spaced stops. Down and move events drag the thumb; move and up
 * recompute selectedPos and call the Updater, and up also snaps the thumb to its stop. onLayout
 * positions the thumb from selectedPos, so setSelectedPos takes visible effect at the next layout
 * pass. changeListener must be set before the first move or up event.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.callbacks.Updater;

public class Slider extends FrameLayout {
    public Updater changeListener;
    public View thumb;
    /**
     * The number of stops, read from styleable index 8 with a default of 1. Stops are width /
     * (stepCount − 1) apart in whole pixels, so 5 stops on 400 px sit 100 px apart.
     */
    public final int stepCount;
    public int selectedPos;

    public Slider(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.widgetAttrs, 0, 0);
        this.stepCount = obtainStyledAttributes.getInteger(8, 1);
        obtainStyledAttributes.recycle();
    }

    public final void updateSelectedPos() {
        // snap the thumb's centre to the nearest step, clamping near both ends
        float translationX = this.thumb.getTranslationX() + (this.thumb.getWidth() / 2);
        // A thumb edge within 2 px of either end counts as that end, so the first and last stops
        // stay reachable despite the thumb's width.
        if (translationX + (this.thumb.getWidth() / 2) >= getWidth() - 2) {
            translationX = (float) getWidth();
        }
        if (translationX - (this.thumb.getWidth() / 2) <= 2.0f) {
            translationX = 0.0f;
        }
        // With width 400 and 5 stops, the spacing is 100, so a centre at 260 rounds 2.6 to stop 3.
        this.selectedPos = Math.round(translationX / (getWidth() / (this.stepCount - 1)));
    }

    public final void positionThumb() {
        float width = getWidth() / (this.stepCount - 1);
        // The stop's position minus half the thumb width centres the thumb on the stop, then the
        // result is clamped inside the slider. With stop 4, spacing 100 and a 40 px thumb, 380
        // clamps to 360.
        int i = (int) ((((float) this.selectedPos) * width) - (this.thumb.getWidth() / 2));
        if (i < 0) {
            i = 0;
        }
        if (i > getWidth() - this.thumb.getWidth()) {
            i = getWidth() - this.thumb.getWidth();
        }
        this.thumb.setTranslationX((float) i);
    }

    public int getSelectedPos() {
        return this.selectedPos;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.thumb = findViewById(2131296532);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // This runs after layout so that both widths are known.
        positionThumb();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == 0 || motionEvent.getActionMasked() == 2) {
            // The finger x minus the full thumb width, clamped to the range 0 to width − thumb
            // width.
            float x = motionEvent.getX() - ((float) this.thumb.getWidth());
            if (x < 0.0f) {
                x = 0.0f;
            } else if (x > ((float) getWidth()) - ((float) this.thumb.getWidth())) {
                x = ((float) getWidth()) - ((float) this.thumb.getWidth());
            }
            this.thumb.setTranslationX(x);
            // This stops ancestors from intercepting the drag.
            requestDisallowInterceptTouchEvent(true);
            // A down event only moves the thumb; selectedPos and the listener wait for movement or
            // release.
            if (motionEvent.getActionMasked() == 2) {
                updateSelectedPos();
                this.changeListener.run();
            }
        } else if (motionEvent.getActionMasked() == 1) {
            updateSelectedPos();
            positionThumb();
            this.changeListener.run();
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true;
    }

    public void setOnChangedListener(Updater updater) {
        this.changeListener = updater;
    }

    public void setSelectedPos(int i) {
        this.selectedPos = i;
        invalidate();
    }
}
