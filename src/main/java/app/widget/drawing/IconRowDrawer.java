/*
 * Draws an icon model as two centered images stacked vertically: an on or off icon chosen by the
 * stored flag, with a fixed image below it, both sized from the model's current width and height.
 */
package app.widget.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.circuit.component.IconModel;

public final class IconRowDrawer implements Overlay {

  public final Drawable offIcon, onIcon, image;
  public final IconModel model;
  public final float iconAspect, imageAspect;

  public IconRowDrawer(Context c, IconModel model, int iconOff, int iconOn, int image) {
    this.model = model;
    offIcon = c.getDrawable(iconOff);
    onIcon = c.getDrawable(iconOn);
    this.image = c.getDrawable(image);
    // Aspect ratios are read once from intrinsic sizes; iconAspect comes from the off icon alone
    // and sizes both icons, so they share one box.
    iconAspect = (float) offIcon.getIntrinsicWidth() / offIcon.getIntrinsicHeight();
    imageAspect = (float) this.image.getIntrinsicWidth() / this.image.getIntrinsicHeight();
  }

  @Override
  public void draw(Canvas canvas) {
    IconModel model = this.model;
    boolean on = model.stored;
    float width = model.getWidth(), height = model.getHeight();
    int iW, iH, iX, iY;
    iH = (int) (height / 4);
    iW = (int) (iconAspect * iH);
    iX = (int) ((width - iW) / 2f);
    iY = (int) (height / 5f);

    // Each translate is undone by its negative rather than save/restore, leaving the canvas as the
    // caller passed it.
    canvas.translate(iX, iY);
    if (on) {
      onIcon.setBounds(0, 0, iW, iH);
      onIcon.draw(canvas);
    } else {
      offIcon.setBounds(0, 0, iW, iH);
      offIcon.draw(canvas);
    }
    canvas.translate(-iX, -iY);

    // For a 100×200 model the icon is 50 high at y 40, so the image starts at (int)(50 + 28.57 +
    // 40) = 118 and is 40 wide.
    iY = (int) (iH + height / 7f + iY);
    iW = (int) (width / 2.5);
    iH = (int) (iW / imageAspect);
    iX = (int) ((width - iW) / 2f);

    canvas.translate(iX, iY);
    image.setBounds(0, 0, iW, iH);
    image.draw(canvas);
    canvas.translate(-iX, -iY);
  }
}
