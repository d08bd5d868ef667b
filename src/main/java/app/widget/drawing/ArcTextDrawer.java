/*
 * Draws a timer node as a half-circle gauge: a time label near the bottom, an upper arc colored by
 * the node's output state, and a pointer turned about the arc's center by the mapped progress.
 */
package app.widget.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import app.circuit.component.TimerNode;

import app.premium.CanvasText;
import app.premium.DrawableCache;

import util.BoolArrays;

public final class ArcTextDrawer implements Overlay {

  public Drawable pointer;
  public Paint paint;
  public TimerNode model;
  public float aspectRatio;
  public boolean inverted;

  @Override
  public void draw(Canvas canvas) {
    Drawable pointer = this.pointer;
    TimerNode model = this.model;
    boolean output = model.outputState;
    Paint paint = this.paint;
    paint.setColor(output ? DrawableCache.spareId8 : DrawableCache.spareId6);
    float progress = model.ticker.progress;
    // Outside inverted mode a high output reverses the fraction (0.25 shows as 0.75); inverted
    // mode pins it at 1 while the output is high.
    if (!inverted)
      progress = output ? (1f - progress) : progress;
    else
      progress = output ? 1f : progress;
    final float width = model.getWidth(), height = model.getHeight();
    final int w = (int) (width / 3f);
    CanvasText.drawCenteredText(canvas, BoolArrays.formatTime(progress * model.seconds * 1_000), width / 2f, height - height / 5f, Paint.Align.CENTER);
    canvas.save();
    final int translate = (int) ((width - w) / 2f);
    canvas.translate(translate, 1.5f * translate);
    canvas.drawArc(0, 0, w, w, 0, -180, false, paint);
    final int pW = w / 2, pH = (int) (pW / aspectRatio);
    // The bounds end at the origin so the pointer pivots on its right end; after the rotation, 0
    // aims it left, 0.5 up and 1 right, tracing the arc.
    pointer.setBounds(-pW, -pH / 2, 0, pH / 2);
    canvas.translate(w / 2f, w / 2f);
    canvas.rotate(progress * 180);
    pointer.draw(canvas);
    canvas.restore();
  }
}
