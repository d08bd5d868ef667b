/*
 * Holds the paints, colors and path used to draw elevation shadows. The three colors come from
 * opaque black with alpha values 68, 20 and 0, passed through graphics.ColorUtils.withAlpha.
 */
package app.elevation;

import android.graphics.Paint;
import android.graphics.Path;

public final class ElevationPaints {
    /**
     * These static arrays are shared by all instances and stay zero-filled until written. Their
     * lengths match their position arrays, three and four.
     */
    public static final int[] ambientColors = new int[3];
    public static final float[] ambientPositions = {0.0f, 0.5f, 1.0f};
    public final Paint ambientPaint;
    public int ambientColor;
    public final Paint fillPaint;
    public final Path path = new Path();
    public final Paint shadowPaint;
    public int shadowColor;
    public final Paint spotPaint;
    public static final int[] spotColors = new int[4];
    public static final float[] spotPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public int spotColor;

    public ElevationPaints() {
        Paint paint = new Paint();
        this.shadowPaint = paint;
        // -16777216 is 0xFF000000, which is opaque black in ARGB.
        int black = -16777216;
        this.ambientColor = graphics.ColorUtils.withAlpha(black, 68);
        this.spotColor = graphics.ColorUtils.withAlpha(black, 20);
        this.shadowColor = graphics.ColorUtils.withAlpha(black, 0);

        paint.setColor(this.ambientColor);
        this.fillPaint = new Paint();
        // Colour 0 is fully transparent.
        fillPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        Paint paint2 = new Paint(4);
        this.ambientPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        // The copy constructor takes ambientPaint's settings, so this line must come after
        // setStyle for spotPaint to inherit FILL.
        this.spotPaint = new Paint(this.ambientPaint);
    }
}
