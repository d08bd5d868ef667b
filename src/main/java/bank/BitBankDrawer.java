package bank;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.circuit.component.BitBankNode;
import app.premium.DrawableCache;
import app.widget.drawing.Overlay;

/**
 * Face of the tilt element: four marks, one at each edge, lit in the direction the phone tilts
 * (right, up, left, down, as its outputs).
 */
public final class BitBankDrawer implements Overlay {
    /**
     * One Paint is shared by every instance and recoloured before each mark.
     */
    private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final int mode;
    public BitBankNode node;
    public boolean rtl;

    public BitBankDrawer(int mode) {
        this.mode = mode;
    }

    @Override
    public void draw(Canvas canvas) {
        float width = node.getWidth();
        float height = node.getHeight();
        // The radius is a tenth of the shorter side; 100 × 60 gives 6.
        float radius = Math.min(width, height) / 10.0F;
        // Index order (right, up, left, down) must match outputs[0..3].
        float[][] marks = {{width * 0.8F, height / 2}, {width / 2, height * 0.2F}, {width * 0.2F, height / 2}, {width / 2, height * 0.8F}};
        for (int i = 0; i < 4; i++) {
            PAINT.setColor(node.outputs[i] ? DrawableCache.spareId9 : DrawableCache.spareId11);
            // Mirrors x, so right and left marks swap places.
            float x = rtl ? width - marks[i][0] : marks[i][0];
            canvas.drawCircle(x, marks[i][1], radius, PAINT);
        }
    }
}
