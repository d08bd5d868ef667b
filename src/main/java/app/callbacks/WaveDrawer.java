/*
 * Draws a sine wave as connected line segments. setup sizes the sample and line buffers from a
 * width and step, and each draw recomputes the samples from the current phase. setup must run
 * before draw, because both arrays are created there.
 */
package app.callbacks;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class WaveDrawer {
    public int amplitude;
    public float angleStep;
    public float[] lines;
    public float phase;
    public float phaseSpeed;
    public float[] samples;
    public int step;

    public WaveDrawer() {
        this.phase = 0.0f;
    }

    public final void draw(Canvas canvas, Paint paint, boolean z) {
        float[] fArr;
        float[] fArr2;
        int strokeWidth = (int) paint.getStrokeWidth();
        // The phase advances by phaseSpeed only when z is true, so passing false redraws the same
        // wave.
        if (z) {
            this.phase += this.phaseSpeed;
        }
        int i = 0;
        float f = this.phase;
        int i2 = 0;
        while (true) {
            fArr = this.samples;
            if (i2 >= fArr.length) {
                break;
            }
            fArr[i2] = (float) (Math.sin(f) * this.amplitude);
            f += this.angleStep;
            i2++;
        }
        float f2 = this.step;
        float f3 = fArr[0];
        while (true) {
            fArr2 = this.samples;
            if (i >= fArr2.length) {
                break;
            }
            float[] fArr3 = this.lines;
            int i3 = i * 4;
            fArr3[i3] = f2;
            fArr3[i3 + 1] = f3;
            f2 = this.step * i;
            f3 = fArr2[i];
            fArr3[i3 + 2] = f2;
            fArr3[i3 + 3] = f3;
            i++;
        }
        canvas.drawLines(this.lines, paint);
        // The stroke width is restored, truncated to an int.
        paint.setStrokeWidth(strokeWidth);
    }

    public final void setup(int i, int i2, int i3, int i4, float f) {
        // A step of 0 becomes 1 so the divisions below never divide by zero. With step 4, width
        // 400 and period 200, there are 100 samples and angleStep is 2π / 200 × 4, so one cycle
        // spans 50 samples, or 200 pixels.
        if (i == 0) {
            i = 1;
        }
        this.step = i;
        this.amplitude = i3;
        this.samples = new float[i2 / i];
        this.angleStep = (float) ((6.283185307179586d / i4) * i);
        this.phaseSpeed = f;
        this.lines = new float[this.samples.length * 4];
    }

    public WaveDrawer(int i) {
    }
}
