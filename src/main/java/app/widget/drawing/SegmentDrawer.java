/*
 * Draws a chip component as a segmented digit inside a box half the model's width and two-thirds
 * its height, centered by a translation that is undone at the end. Mode 0 draws fourteen segments
 * from an InputGroup's flags, including pointed segments placed by rotating and mirroring the
 * canvas; other modes draw seven segments from an InputBusElement's states. Both paths re-tint the
 * lit drawables only when the model's color changes and pick the on or off drawable per segment.
 * The drawables and aspectRatio must be set before draw.
 */
package app.widget.drawing;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.circuit.component.ChipComponent;
import app.circuit.component.InputBusElement;
import app.circuit.component.InputGroup;

import app.premium.DrawableCache;

public final class SegmentDrawer implements Overlay {

  /**
   * 0 selects the fourteen-segment layout in drawDecimal; any other value selects the
   * seven-segment layout.
   */
  public final int mode;
  public Drawable offVertical, onVertical, offHorizontal, onHorizontal;
  public float aspectRatio;
  public ChipComponent model;
  /**
   * Last tint applied to the lit drawables, compared each frame so mutate and setTint run only on
   * a change.
   */
  public int lastTint;

  public SegmentDrawer(int mode) {
    this.mode = mode;
  }

  @Override
  public void draw(Canvas canvas) {
    switch (mode) {
      case 0:
        drawDecimal(canvas);
        break;
      default:
        drawBinarySegment(canvas, onVertical, offVertical, onHorizontal, offHorizontal, aspectRatio);
        break;
    }
  }

  private void drawDecimal(Canvas canvas) {
    // Mode 0 requires an InputGroup model; any other model type fails this cast.
    InputGroup model = (InputGroup) this.model;
    int tint = model.index == 0 ? DrawableCache.spareId8 : model.index;
    // Index 0 falls back to the DrawableCache color, otherwise the index itself is the color;
    // mutate keeps the tint from reaching other drawables that share the loaded state.
    if (tint != lastTint) {
      lastTint = tint;
      onHorizontal.mutate().setTint(lastTint);
      onVertical.mutate().setTint(lastTint);
    }
    // Needs at least 14 entries: 0–7 are the outer bars and split middle, 8–10 the upper pointed
    // segments left to right, and 11–13 the lower ones right to left.
    boolean[] flags = model.flags;

    final float width = model.getWidth();
    final float height = model.getHeight();
    final int w = (int) (width / 2f);
    final int h = (int) (height / 1.5f);
    final int xTranslate = (int) ((width - w) / 2f);
    final int yTranslate = (int) ((height - h) / 2f);

    final int offset = w / 5;
    // For a 100×150 model with aspectRatio 4: w 50, h 100, offset 10, l = (int)(40 × 0.7 / 4) = 7,
    // o 5, mid 50, k 40, and the box shifts by (25, 25); l is the bar thickness and k the side-bar
    // length.
    final int l = (int) (((w - offset) * 0.7) / aspectRatio);
    final int o = offset / 2, mid = h / 2, k = mid - offset;

    canvas.translate(xTranslate, yTranslate);

    // Top vertical
    if (flags[0])
      drawVertical(onVertical, canvas, o, 0, w - offset, l);
    else
      drawVertical(offVertical, canvas, o, 0, w - offset, l);

    int t;

    // Side bars start a quarter thickness below the top bar's band; in the case above t is 6 for
    // the upper pair and 54 for the lower pair.
    t = o + l / 4;
    // Top-right horizontal
    if (flags[1])
      drawHorizontal(onHorizontal, canvas, w - l, t, l, k);
    else
      drawHorizontal(offHorizontal, canvas, w - l, t, l, k);

    t = o + mid - l / 4;
    // Bottom-right horizontal
    if (flags[2])
      drawHorizontal(onHorizontal, canvas, w - l, t, l, k);
    else
      drawHorizontal(offHorizontal, canvas, w - l, t, l, k);

    // Bottom vertical
    t = h - l;
    if (flags[3])
      drawVertical(onVertical, canvas, o, t, w - offset, l);
    else
      drawVertical(offVertical, canvas, o, t, w - offset, l);

    t = o + mid - l / 4;
    // Bottom-left horizontal
    if (flags[4])
      drawHorizontal(onHorizontal, canvas, 0, t, l, k);
    else
      drawHorizontal(offHorizontal, canvas, 0, t, l, k);

    t = o + l / 4;
    // Top-left horizontal
    if (flags[5])
      drawHorizontal(onHorizontal, canvas, 0, t, l, k);
    else
      drawHorizontal(offHorizontal, canvas, 0, t, l, k);

    // Middle-left vertical
    t = mid - l / 2;
    // The middle bar is split into two half-width pieces at t = 47 in the example, the right one
    // starting at w/2, so flags 6 and 7 light separately.
    if (flags[6])
      drawVertical(onVertical, canvas, o, t, (w - offset) / 2, l);
    else
      drawVertical(offVertical, canvas, o, t, (w - offset) / 2, l);

    // Middle-right vertical
    if (flags[7])
      drawVertical(onVertical, canvas, w / 2, t, (w - offset) / 2, l);
    else
      drawVertical(offVertical, canvas, w / 2, t, (w - offset) / 2, l);

    // Each tilt of 18 degrees about a top corner is undone by an opposite rotate right after its
    // draw, so the next segment starts from the plain box.
    canvas.rotate(-18, offset / 2f, l);

    // Top-left pointed horizontal
    t = (int) (1.5 * l);
    if (flags[8])
      drawHorizontal(onHorizontal, canvas, l, t, (int) (l * 0.8), k);
    else
      drawHorizontal(offHorizontal, canvas, l, t, (int) (l * 0.8), k);

    canvas.rotate(18, offset / 2f, l);

    // Middle-top pointed horizontal
    t = (int) (1.1 * l);
    // Centers a bar 0.8 l wide on w/2: with l 7 this gives x = 25 - 2.8 → 22 and width 5.
    int x = (int) (w / 2 - (0.8 / 2) * l);
    if (flags[9])
      drawHorizontal(onHorizontal, canvas, x, t, (int) (l * 0.8), k);
    else
      drawHorizontal(offHorizontal, canvas, x, t, (int) (l * 0.8), k);

    canvas.rotate(18, w - offset / 2f, l);

    // Top-right pointed horizontal
    t = (int) (l * 1.5);
    x = (int) (w - l - 0.8 * l);
    if (flags[10])
      drawHorizontal(onHorizontal, canvas, x, t, (int) (0.8 * l), k);
    else
      drawHorizontal(offHorizontal, canvas, x, t, (int) (0.8 * l), k);

    canvas.rotate(-18, w - offset / 2f, l);

    // Mirroring about y = h/2 reuses the upper coordinates for the lower half; the later
    // unmirror-then-mirror pairs cancel, so flags 13, 12 and 11 are all drawn mirrored, and the
    // six scales together leave the canvas unmirrored.
    canvas.scale(1, -1, -l, h / 2f);

    // Reuses t = 1.5 l from the top-right segment and x = l from the top-left one, so this segment
    // mirrors the top-left.
    canvas.rotate(-18, offset / 2f, l);

    // Bottom-left pointed horizontal
    if (flags[13])
      drawHorizontal(onHorizontal, canvas, l, t, (int) (0.8 * l), k);
    else
      drawHorizontal(offHorizontal, canvas, l, t, (int) (0.8 * l), k);

    canvas.rotate(18, offset / 2f, l);

    canvas.scale(1, -1, -l, h / 2f);

    canvas.scale(1, -1, -l, h / 2f);

    // Middle-bottom pointed horizontal
    t = (int) (1.1 * l);
    x = (int) (w / 2 - (0.8 / 2) * l);
    if (flags[12])
      drawHorizontal(onHorizontal, canvas, x, t, (int) (0.8 * l), k);
    else
      drawHorizontal(offHorizontal, canvas, x, t, (int) (0.8 * l), k);

    canvas.scale(1, -1, -l, h / 2f);

    canvas.scale(1, -1, -l, h / 2f);

    canvas.rotate(18, w - offset / 2f, l);

    // Bottom-right pointed horizontal
    t = (int) (l * 1.5);
    x = (int) (w - l - 0.8 * l);
    if (flags[11])
      drawHorizontal(onHorizontal, canvas, x, t, (int) (0.8 * l), k);
    else
      drawHorizontal(offHorizontal, canvas, x, t, (int) (0.8 * l), k);

    canvas.rotate(-18, w - offset / 2f, l);

    canvas.scale(1, -1, -l, h / 2f);

    // Restores the caller's canvas only because every tilt is undone and the mirrors come in
    // pairs.
    canvas.translate(-xTranslate, -yTranslate);
  }

  /**
   * Sets bounds and draws whichever drawable is passed, on or off; drawHorizontal does exactly the
   * same.
   */
  private void drawVertical(
      Drawable on, Canvas canvas, int x, int y, int w, int h) {
    on.setBounds(x, y, x + w, y + h);
    on.draw(canvas);
  }

  private void drawHorizontal(Drawable on, Canvas canvas, int x, int y, int w, int h) {
    on.setBounds(x, y, x + w, y + h);
    on.draw(canvas);
  }

  /**
   * Draws 7-segment display.
   *		__a__
   *	   |     |
   * 	  f|     |b
   *		|__g__|
   *	   |     |
   * 	  e|     |c
   *		|__d__|
   * The segment states are in `states`, with index 0 being a and index 6 being g.
   */
  void drawBinarySegment(
      Canvas canvas, Drawable onVertical, Drawable offVertical, Drawable onHorizontal,
      Drawable offHorizontal, float aspectRatio) {
    // This layout requires an InputBusElement model; any other model type fails the cast.
    InputBusElement model = (InputBusElement) this.model;
    int tint = model.index == 0 ? DrawableCache.spareId8 : model.index;
    if (tint != lastTint) {
      lastTint = tint;
      onHorizontal.mutate().setTint(lastTint);
      onVertical.mutate().setTint(lastTint);
    }
    boolean[] states = model.states;

    final float width = model.getWidth();
    final float height = model.getHeight();
    final int w = (int) (width / 2f);
    final int h = (int) (height / 1.5f);
    final int xTranslate = (int) ((width - w) / 2f);
    final int yTranslate = (int) ((height - h) / 2f);

    final int offset = w / 5;
    // Same box as drawDecimal but without the 0.7 factor, so the bars are thicker: the 100×150
    // case gives l 10.
    final int l = (int) ((w - offset) / aspectRatio);
    final int o = offset / 2, mid = h / 2, k = mid - offset;

    canvas.translate(xTranslate, yTranslate);

    // Top vertical
    if (states[0])
      drawVertical(onVertical, canvas, o, 0, w - offset, l);
    else
      drawVertical(offVertical, canvas, o, 0, w - offset, l);

    int t = o + l / 4;
    // Top-right horizontal
    if (states[1])
      drawHorizontal(onHorizontal, canvas, w - l, t, l, k);
    else
      drawHorizontal(offHorizontal, canvas, w - l, t, l, k);

    // Bottom-right horizontal
    t = o + mid - l / 4;
    if (states[2])
      drawHorizontal(onHorizontal, canvas, w - l, t, l, k);
    else
      drawHorizontal(offHorizontal, canvas, w - l, t, l, k);

    // Bottom vertical
    t = h - l;
    if (states[3])
      drawVertical(onVertical, canvas, o, t, w - offset, l);
    else
      drawVertical(offVertical, canvas, o, t, w - offset, l);

    // Bottom-left horizontal
    t = o + mid - l / 4;
    if (states[4])
      drawHorizontal(onHorizontal, canvas, 0, t, l, k);
    else
      drawHorizontal(offHorizontal, canvas, 0, t, l, k);

    // Top-left horizontal
    t = o + l / 4;
    if (states[5])
      drawHorizontal(onHorizontal, canvas, 0, t, l, k);
    else
      drawHorizontal(offHorizontal, canvas, 0, t, l, k);

    // Middle horizontal
    t = mid - l / 2;
    // Segment g is one full-width bar centered on mid, at t = 45 with l 10.
    if (states[6])
      drawVertical(onVertical, canvas, o, t, w - offset, l);
    else
      drawVertical(offVertical, canvas, o, t, w - offset, l);

    // Undoes the only transform, so the canvas returns to the caller unchanged.
    canvas.translate(-xTranslate, -yTranslate);
  }
}
