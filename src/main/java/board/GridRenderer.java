package board;

import java.text.DecimalFormat;
import java.text.FieldPosition;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The board's ruler grid: one line per unit (mm or inch) at the current zoom, labelled in units.
 */
public final class GridRenderer {
    public float unitScale;
    public float scale = 1.0F;
    public Paint linePaint;
    public Paint textPaint;
    public Rect textBounds;
    public DecimalFormat format;
    public FieldPosition fieldPosition;
    public StringBuffer buffer;
    public int unitType;
    public float pixelsPerUnit;
    public float textSize;
    public float labelWidth;
    public float padding;
    public int width;
    public int height;
    public int scrollX;
    public int scrollY;
    public float step;
    public int columns;
    public int rows;

    /** Step between lines: one unit at the zoom, doubled until lines are at least 40 px apart. */
    public void recalculate() {
        float unit = pixelsPerUnit * unitScale * scale;
        // A zero or negative unit keeps the previous step. Doubling 0 would never reach 40.
        if (unit <= 0) {
            return;
        }
        step = unit;
        // For example, 10 px goes to 20, then 40. A unit of 45 px stays 45.
        while (step < 40.0F) {
            step *= 2;
        }
        // +1 counts the partly visible line at the edge. For example, 1000 / 40 gives 26.
        columns = (int) (width / step) + 1;
        rows = (int) (height / step) + 1;
    }
}
