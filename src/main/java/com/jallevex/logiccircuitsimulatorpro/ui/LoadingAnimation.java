/*
 * Draws a looping stroked wave as a loading indicator. The constructor builds one Paint from a
 * theme colour and a dimension resource for the stroke width. The WaveDrawer is created lazily on
 * the first onDraw and rebuilt in onSizeChanged whenever the size changes, both times with
 * arguments taken from the width and half the height. Each onDraw draws the wave about the
 * vertical centre, advances its phase at most once per 16 ms slot, and asks for the next animation
 * frame.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import app.ui.StyleableIds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.callbacks.WaveDrawer;

public class LoadingAnimation extends View {
    public final Paint paint;
    public WaveDrawer wave;
    public final float waveStep;
    public long startTime;
    public long lastFrame;

    public LoadingAnimation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int color = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.iconAttrs, 0, 0).getColor(0, 0);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDimensionPixelSize(2131099849));
        this.waveStep = 0.04f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.wave == null) {
            // Half the height minus the stroke width; for example a height of 100 with a stroke of
            // 4 gives 46.
            int height = (int) ((getHeight() / 2) - this.paint.getStrokeWidth());
            int width = getWidth();
            WaveDrawer waveDrawer = new WaveDrawer();
            this.wave = waveDrawer;
            // The setup arguments are width/100, width, that height value, 110% of the width, and
            // waveStep; a 300 px view passes 3, 300, the height value and 330.
            waveDrawer.setup(width / 100, width, height, (int) (width * 1.1f), this.waveStep);
        }
        int height2 = getHeight() / 2;
        // The wave is drawn about y = 0 of the shifted canvas, and the reverse translate restores
        // the canvas afterwards.
        canvas.translate(0, height2);
        this.wave.draw(canvas, this.paint, false);
        canvas.translate(0, -height2);
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
        // advance the wave once per ~16 ms frame
        long currentTimeMillis = (System.currentTimeMillis() - this.startTime) / 16;
        // The slot index is elapsed milliseconds divided by 16, so 40 ms gives slot 2. Redraws
        // within the same slot leave the phase unchanged, which keeps the wave speed independent
        // of how often the view is drawn.
        if (currentTimeMillis != this.lastFrame) {
            this.lastFrame = currentTimeMillis;
            WaveDrawer waveDrawer2 = this.wave;
            waveDrawer2.phase += waveDrawer2.phaseSpeed;
        }
        // Requesting the next frame from inside onDraw keeps the animation running without a
        // separate timer.
        postInvalidateOnAnimation();
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // An unchanged size keeps the current wave, so its phase is not reset.
        if (i == i3 && i2 == i4) {
            return;
        }
        int height = (int) ((i2 / 2) - this.paint.getStrokeWidth());
        WaveDrawer waveDrawer = new WaveDrawer();
        this.wave = waveDrawer;
        waveDrawer.setup(i / 100, i, height, (int) (i * 1.1f), this.waveStep);
    }
}
