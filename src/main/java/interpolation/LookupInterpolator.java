/*
 * Maps an input in [0, 1] to an output by interpolating between evenly spaced knot values,
 * clamping inputs at or beyond either end to 0 or 1.
 */
package interpolation;

import android.view.animation.Interpolator;

import util.DirectionUtils;

public abstract class LookupInterpolator implements Interpolator {

    public final float[] knots;

    public final float step;

  public LookupInterpolator(float[] knots) {
        this.knots = knots;
        // Gap between knots on the input axis, so five knots give a step of 0.25.
        step = 1f / (knots.length - 1);
    }

    @Override
    public final float getInterpolation(float v) {
        if (v >= 1) {
            return 1;
        }
        if (v <= 0) {
            return 0;
        }

        float[] knots = this.knots;
        // Math.min keeps i+1 inside the array; with five knots and v 0.6, i is 2 and u is (0.6 −
        // 0.5) / 0.25 = 0.4.
        int i = Math.min((int) ((knots.length - 1) * v), knots.length - 2);
        float length = step;
        float u = (v - (i * length)) / length;

        return DirectionUtils.interpolate(knots[i + 1], knots[i], u,
                knots[i]);
    }
  }
