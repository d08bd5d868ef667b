/*
 * Routes, draws and hit-tests an orthogonal connector between two shapes, and turns drags on its
 * middle segments into stored offsets. draw2 picks an exit direction for each end from where its
 * pin sits against its shape. It builds a path of start pin, corner a, inner points p1 and p2,
 * corner b and end pin, then applies grid-snapped offsets chosen by the route style. It records
 * every corner and segment midpoint in fields. pickSegment reads those fields to decide whether a
 * point touches the path and which middle segment it grabs, and moveTo adds the drag delta to that
 * segment's offset, so both see the geometry of the last draw2 call.
 */
package app.circuit.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import app.commands.BoardCommand;
import signal.Connectable;
import signal.Property;
import signal.StyleHolder;
import app.paths.SegmentRecord;
import records.Record;
import element.CircuitElement;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import ref.PointRef;
import geometry.DirectionUtils;
import util.BoolArrays;
import app.premium.DrawableCache;
import consent.BoardContext;

import java.util.ArrayList;

/**
 * A CircuitElement whose own posX/posY serve moveTo as a drag cursor, while the drawn geometry
 * comes entirely from the two attached shapes.
 */
public final class ElbowConnector extends CircuitElement {

    /**
     * Anchor links for the two ends; createAction copies both into the record it returns, so
     * neither may be null when an action is created.
     */
    public InnerLink startAnchor;
    public InnerLink endAnchor;

    /**
     * Shapes the connector joins; draw2 reads their pin position posX/posY, their bounds and
     * hitMarginLeft, so both must be set before any draw.
     */
    public WireNode startShape;
    public WireNode endShape;

    /**
     * When its value is non-null it is cast to Boolean and picks between two unselected colours in
     * draw2.
     */
    public StyleHolder styleState;

    /**
     * Shared paint whose colour and stroke width are reset at the start of every draw2 call.
     */
    public Paint paint;

    /**
     * Gate for addOutputPins: commands are emitted only while set, and emitting clears it.
     */
    public boolean dirty;

    /**
     * Start of the path recorded by draw2 for hit testing: the start pin, or the unshifted first
     * corner when a stub segment was drawn.
     */
    public float lastX;
    public float lastY;

    /**
     * Corners a, p1, p2 and b as drawn, after offsets and merging.
     */
    public float pt1X;
    public float pt1Y;
    public float pt2X;
    public float pt2Y;
    public float pt3X;
    public float pt3Y;
    public float pt4X;
    public float pt4Y;

    /**
     * Where the drawn path ends: the end pin, or the unshifted last corner when a stub was drawn
     * there.
     */
    public float tailX;
    public float tailY;

    /**
     * Corners a (X1/Y1) and b (X2/Y2) as they were before offsets, the far ends of the two stub
     * segments.
     */
    public float prevX1;
    public float prevX2;
    public float prevY1;
    public float prevY2;

    /**
     * Midpoints of segments a–p1, p1–p2 and p2–b; draw2 writes into these existing objects rather
     * than creating them, so they must be allocated before the first draw.
     */
    public PointF midA;
    public PointF midB;
    public PointF midC;

    /**
     * Three snapped offsets per route style, at index routeStyle*3 plus segment minus one; route
     * styles reach 21, so the array needs at least 66 entries.
     */
    public float[] offsets;
    public float[] extraOffsets;

    /**
     * Largest distance from a segment midpoint at which pickSegment treats the point as grabbing
     * that segment.
     */
    public int hitRadius;
    /**
     * 0 when no midpoint was grabbed, otherwise 1, 2 or 3 for segments a–p1, p1–p2 and p2–b; set
     * by pickSegment and read by moveTo.
     */
    public int dragSegment;
    /**
     * Route style of the last draw2, which tells moveTo which offset triple a drag changes.
     */
    public int routeStyle;

    /**
     * True only when the last draw2 was for a selected connector on a board with a single source
     * and the renderer drew.
     */
    public boolean drawn;

    /**
     * Output buffer handed to pickSegment by getPinAt; only index 0 is written, so one element
     * suffices.
     */
    public double[] hitBuffer;

    public ElbowConnector(long id, float x, float y, BoardContext board) {
        super(id, x, y, board);
    }

    /**
     * Hit test against the path recorded by the last draw2. Returns an ElementHit when the point
     * lies in the box of a segment or within hitRadius of a middle-segment midpoint, else null.
     * out[0] receives the distance across the matched segment, a smaller midpoint distance, or
     * Integer.MAX_VALUE when nothing matched.
     */
    public final ElementHit pickSegment(int x, int y, double[] out) {
        // Cleared first so a miss never leaves a stale segment for moveTo.
        dragSegment = 0;
        int stroke = DrawableCache.spareId3;
        // The box arithmetic below returns to the input point: with stroke 2, margin is 8 and span
        // 16, so x = 100 gives right 108, left 92 and px 100, and the same holds for y.
        int margin = stroke * 4;
        int right = x + margin;
        float fx = right;
        boolean result = true;

        // the point lies beyond all corners of the path on one side
        boolean outside = fx < lastX && fx < pt1X && fx < pt2X && fx < pt3X && fx < pt4X
                && fx < tailX && fx < prevX1 && fx < prevX2;
        int span = stroke * 8;
        int left = right - span;
        float fLeft = left;
        // Also outside when x minus the margin exceeds every recorded x coordinate.
        if (fLeft > lastX && fLeft > pt1X && fLeft > pt2X && fLeft > pt3X && fLeft > pt4X
                && fLeft > tailX && fLeft > prevX1 && fLeft > prevX2) {
            outside = true;
        }
        int px = left + margin;
        int bottom = y + margin;
        float fy = bottom;
        // Same two tests along y, so outside means the point lies beyond the margin-widened
        // bounding box of all recorded points.
        if (fy < lastY && fy < pt1Y && fy < pt2Y && fy < pt3Y && fy < pt4Y
                && fy < tailY && fy < prevY1 && fy < prevY2) {
            outside = true;
        }
        int top = bottom - span;
        float fTop = top;
        if (fTop > lastY && fTop > pt1Y && fTop > pt2Y && fTop > pt3Y && fTop > pt4Y
                && fTop > tailY && fTop > prevY1 && fTop > prevY2) {
            outside = true;
        }
        int py = top + margin;

        float testX = px;
        float testY = py;
        boolean onLine = false;
        // When outside, the segment search is skipped and only the midpoint test below can still
        // produce a hit.
        if (!outside) {
            onLine = true;
            float band = margin;
            // Segments are tried in path order and the first whose box contains the point wins.
            // The two stub segments at the ends use strict bounds with no band, and the five
            // segments between them are widened by the margin on all sides.
            found:
            {
                if (Math.max(lastX, prevX1) > testX && testX > Math.min(lastX, prevX1)
                        && Math.max(lastY, prevY1) > testY && testY > Math.min(lastY, prevY1)) {
                    // For an axis-aligned segment the distance is the offset across it: x minus
                    // the segment's x when both ends share x, otherwise y minus its y.
                    out[0] = lastX == prevX1 ? (double) (testX - lastX) : testY - lastY;
                    break found;
                }
                if (Math.max(pt1X, prevX1) + band > testX && testX > Math.min(pt1X, prevX1) - band
                        && Math.max(pt1Y, prevY1) + band > testY && testY > Math.min(pt1Y, prevY1) - band) {
                    out[0] = pt1X == prevX1 ? (double) (testX - pt1X) : testY - pt1Y;
                    break found;
                }
                if (Math.max(pt1X, pt2X) + band > testX && testX > Math.min(pt1X, pt2X) - band
                        && Math.max(pt1Y, pt2Y) + band > testY && testY > Math.min(pt1Y, pt2Y) - band) {
                    out[0] = pt1X == pt2X ? (double) (testX - pt1X) : testY - pt1Y;
                    break found;
                }
                if (Math.max(pt3X, pt2X) + band > testX && testX > Math.min(pt3X, pt2X) - band
                        && Math.max(pt3Y, pt2Y) + band > testY && testY > Math.min(pt3Y, pt2Y) - band) {
                    out[0] = pt3X == pt2X ? (double) (testX - pt3X) : testY - pt3Y;
                    break found;
                }
                if (Math.max(pt3X, pt4X) + band > testX && testX > Math.min(pt3X, pt4X) - band
                        && Math.max(pt3Y, pt4Y) + band > testY && testY > Math.min(pt3Y, pt4Y) - band) {
                    out[0] = pt3X == pt4X ? (double) (testX - pt4X) : testY - pt3Y;
                    break found;
                }
                if (Math.max(prevX2, pt4X) + band > testX && testX > Math.min(prevX2, pt4X) - band
                        && Math.max(prevY2, pt4Y) + band > testY && testY > Math.min(prevY2, pt4Y) - band) {
                    out[0] = prevX2 == pt4X ? (double) (testX - pt4X) : testY - prevY2;
                    break found;
                }
                // Last segment, end tip to unshifted corner b; failing either bound means no
                // segment matched.
                if (!(Math.max(tailX, prevX2) > testX) || !(testX > Math.min(tailX, prevX2))) {
                    onLine = false;
                    break found;
                }
                if (!(Math.max(tailY, prevY2) > testY) || !(testY > Math.min(tailY, prevY2))) {
                    onLine = false;
                    break found;
                }
                out[0] = tailX == prevX2 ? (double) (testX - prevX2) : testY - tailY;
            }
        }

        // The sign is dropped so either side counts alike; a miss then becomes Integer.MAX_VALUE
        // so any midpoint distance beats it in the min below.
        out[0] = Math.abs(out[0]);
        if (!onLine) {
            out[0] = Integer.MAX_VALUE;
        }

        float radius = hitRadius;
        // Distances to the three middle-segment midpoints stored by draw2.
        double distA = Math.hypot(testX - midA.x, testY - midA.y);
        double distB = Math.hypot(testX - midB.x, testY - midB.y);
        double distC = Math.hypot(testX - midC.x, testY - midC.y);

        // a segment collapsed to a point cannot be grabbed by its midpoint
        if (pt2X == pt3X && pt2Y == pt3Y) {
            // Pushed past the farther of the other two distances plus twice the radius, so it can
            // neither be nearest nor within the radius.
            distB = Math.max(distA, distC) + radius * 2.0F;
        }
        if (pt1X == pt2X && pt1Y == pt2Y) {
            distA = Math.max(distB, distC) + radius * 2.0F;
        }
        if (pt3X == pt4X && pt3Y == pt4Y) {
            distC = Math.max(distA, distB) + 2.0F * radius;
        }

        // Only the nearest midpoint is tried; A loses ties to B or C, and C wins a tie against B.
        // Within hitRadius the hit succeeds whatever the segment search found and the segment is
        // remembered for dragging; otherwise the result falls back to the segment search.
        if (distA < distB && distA < distC) {
            if (distA <= radius) {
                out[0] = Math.min(distA, out[0]);
                dragSegment = 1;
            } else {
                result = onLine;
            }
        } else if (distB < distC) {
            if (distB <= radius) {
                out[0] = Math.min(distB, out[0]);
                dragSegment = 2;
            } else {
                result = onLine;
            }
        } else if (distC <= radius) {
            out[0] = Math.min(distC, out[0]);
            dragSegment = 3;
        } else {
            result = onLine;
        }

        if (result) {
            return new ElementHit(this);
        }
        return null;
    }

    @Override
    public final Record createAction(long id) {
        InnerLink start = startAnchor;
        InnerLink startCopy = start.copy(start.kind, start.elementId);
        InnerLink end = endAnchor;
        InnerLink endCopy = end.copy(end.kind, end.elementId);
        float[] offsetsCopy = BoolArrays.copyOf(offsets);
        return new SegmentRecord(id, startCopy, endCopy, offsetsCopy);
    }

    @Override
    public final void draw2(Canvas canvas, boolean selected, boolean erase) {
        PointF midC = this.midC;
        PointF midB = this.midB;
        PointF midA = this.midA;
        float[] offsets = this.offsets;
        StyleHolder style = styleState;
        Paint paint = this.paint;
        CircuitElement end = endShape;
        CircuitElement start = startShape;
        // Selected connectors use colour spareId10 at width spareId4; otherwise width spareId3 and
        // a colour chosen by the style value.
        if (selected) {
            paint.setColor(DrawableCache.spareId10);
            paint.setStrokeWidth(DrawableCache.spareId4);
        } else {
            paint.setStrokeWidth(DrawableCache.spareId3);
            Object value = style.value;
            paint.setColor(value != null && ((Boolean) value).booleanValue() ? DrawableCache.spareId9 : DrawableCache.spareId11);
        }

        // startMargin is the start shape's margin and startOffset the end shape's; each sets how
        // far its end of the path runs out before turning.
        int startMargin = start.hitMarginLeft;
        int startOffset = end.hitMarginLeft;

        float startPx = start.posX;
        float startPy = start.posY;

        // leave each shape on the side its pin lies on, one margin away
        int dirA;
        float startX;
        float startY;
        // Direction codes as assigned here: 2 puts the first corner at larger x, 1 at smaller x, 3
        // at larger y, 4 at smaller y. The x tests run first, so a pin meeting both an x and a y
        // condition takes an x direction.
        if (startPx >= start.getRight()) {
            dirA = 2;
            startX = startMargin + startPx;
            startY = startPy;
        } else if (startPx <= start.getLeft()) {
            dirA = 1;
            startX = startPx - startMargin;
            startY = startPy;
        } else if (startPy >= start.getTop()) {
            dirA = 3;
            startX = startPx;
            startY = startMargin + startPy;
        } else {
            dirA = 4;
            startX = startPx;
            startY = startPy - startMargin;
        }

        float ex = end.posX;
        float ey = end.posY;

        int dirB;
        float endX;
        float endY;
        // Same choice for the end pin, giving dirB and corner b.
        if (ex >= end.getRight()) {
            dirB = 2;
            endX = startOffset + ex;
            endY = ey;
        } else if (ex <= end.getLeft()) {
            dirB = 1;
            endX = ex - startOffset;
            endY = ey;
        } else if (ey >= end.getTop()) {
            dirB = 3;
            endX = ex;
            endY = ey + startOffset;
        } else {
            dirB = 4;
            endX = ex;
            endY = ey - startOffset;
        }

        // A zero margin overrides that end's direction. With both zero the path runs along x from
        // start toward end and the end faces back via DirectionUtils.opposite; startX 10 and endX
        // 50 give dirA 2. With one zero, that end points toward the other pin along the axis of
        // the other end's direction.
        if (startMargin == 0 && startOffset == 0) {
            if (startX <= endX) {
                dirA = 2;
            } else {
                dirA = 1;
            }

            dirB = DirectionUtils.opposite(dirA);
        } else if (startMargin == 0) {
            if (DirectionUtils.isHorizontal(dirB)) {
                if (startPx < ex) {
                    dirA = 2;
                } else {
                    dirA = 1;
                }
            } else if (startPy < ey) {
                dirA = 3;
            } else {
                dirA = 4;
            }
        } else if (startOffset == 0) {
            if (DirectionUtils.isHorizontal(dirA)) {
                if (startPx > ex) {
                    dirB = 2;
                } else {
                    dirB = 1;
                }
            } else if (startPy > ey) {
                dirB = 3;
            } else {
                dirB = 4;
            }
        }

        // a and b are the corners one margin out from each pin; p1 and p2 are the inner points,
        // starting at the origin and filled by the routing cases below.
        PointF a = new PointF(startX, startY);
        PointF p1 = new PointF(0.0F, 0.0F);
        PointF p2 = new PointF(0.0F, 0.0F);
        PointF b = new PointF(endX, endY);
        boolean singleCorner;
        int pathStyle;
        // Both ends leave in the same direction: one corner joins them, or, when the trailing pin
        // lies within the leading shape's widened span, the path loops around at a level past that
        // shape.
        if (dirA == dirB) {
            PointRef midPointA = new PointRef(8, p1);
            PointRef midPointB = new PointRef(8, p2);
            boolean midBreak;
            boolean filtered;
            float anchorA;
            float anchorB;
            float aggressiveMode;
            float midDir;
            // midBreak is true when the start pin is at least as far along the shared direction as
            // the end pin. It picks which shape's bounds and margin set the limits and, when
            // false, swaps the wrappers so the same writes land on the opposite inner point.
            // filtered marks directions 1 and 2, where anchors are y values and the loop runs at a
            // y level; for 3 and 4 x and y swap roles.
            if (dirA == 1) {
                midBreak = startPx <= ex;
                anchorA = midBreak ? startY : endY;
                anchorB = midBreak ? endY : startY;
                aggressiveMode = midBreak ? start.getTop() : end.getTop();
                midDir = midBreak ? start.getBottom() : end.getBottom();
                if (!midBreak) {
                    midPointA = new PointRef(8, p2);
                    midPointB = new PointRef(8, p1);
                }

                filtered = true;
            } else if (dirA == 2) {
                midBreak = ex <= startPx;
                anchorA = midBreak ? startY : endY;
                anchorB = midBreak ? endY : startY;
                aggressiveMode = midBreak ? start.getTop() : end.getTop();
                midDir = midBreak ? start.getBottom() : end.getBottom();
                if (!midBreak) {
                    midPointA = new PointRef(8, p2);
                    midPointB = new PointRef(8, p1);
                }

                filtered = true;
            } else if (dirA == 3) {
                midBreak = startPy >= ey;
                anchorA = midBreak ? startX : endX;
                anchorB = midBreak ? endX : startX;
                aggressiveMode = midBreak ? start.getRight() : end.getRight();
                midDir = midBreak ? start.getLeft() : end.getLeft();
                if (!midBreak) {
                    midPointA = new PointRef(8, p2);
                    midPointB = new PointRef(8, p1);
                }

                filtered = false;
            } else {
                midBreak = ey >= startPy;
                anchorA = midBreak ? startX : endX;
                anchorB = midBreak ? endX : startX;
                aggressiveMode = midBreak ? start.getRight() : end.getRight();
                midDir = midBreak ? start.getLeft() : end.getLeft();
                if (!midBreak) {
                    midPointA = new PointRef(8, p2);
                    midPointB = new PointRef(8, p1);
                }

                filtered = false;
            }

            // whether the two pins' margin zones overlap along the exit axis
            boolean anchorExtra;
            if (filtered) {
                anchorExtra = startPx + (float) startMargin >= ex - (float) startOffset && startPx + (float) startMargin <= ex + (float) startOffset || startPx - (float) startMargin >= ex - (float) startOffset && startPx - (float) startMargin <= ex + (float) startOffset;
            } else {
                anchorExtra = startPy + (float) startMargin >= ey - (float) startOffset && startPy + (float) startMargin <= ey + (float) startOffset || startPy - (float) startMargin >= ey - (float) startOffset && startPy - (float) startMargin <= ey + (float) startOffset;
            }

            // The leading shape's cross extent widened by its margin; the loop is needed only when
            // anchorB, the trailing pin's cross coordinate, falls inside it and the margin zones
            // do not overlap.
            float lowLimit = midDir - (midBreak ? (float) startMargin : startOffset);
            float highLimit = aggressiveMode + (midBreak ? (float) startMargin : startOffset);
            if (!(anchorB < lowLimit) && !(anchorB > highLimit) && !anchorExtra) {
                // route around the shape on the shorter side
                boolean goHigh = highLimit - anchorA + (highLimit - anchorB) < anchorA - lowLimit + (anchorB - lowLimit);
                // goHigh compares the summed distances of both anchors to each limit: limits 0 and
                // 100 with anchors 70 and 80 give 50 against 150, so the loop runs at 100.
                PointRef.pointOf(midPointA).x = !filtered ? (goHigh ? highLimit : lowLimit) : (midBreak ? startX : endX);
                PointRef.pointOf(midPointA).y = filtered ? (goHigh ? highLimit : lowLimit) : (midBreak ? startY : endY);
                PointRef.pointOf(midPointB).x = !filtered ? (goHigh ? highLimit : lowLimit) : (midBreak ? endX : startX);
                PointRef.pointOf(midPointB).y = filtered ? (goHigh ? highLimit : lowLimit) : (midBreak ? endY : startY);
                // Loop routes are styles 2 or 3, depending on the start direction's axis.
                pathStyle = DirectionUtils.isHorizontal(dirA) ? 2 : 3;
                singleCorner = false;
            } else {
                // Single-corner route: both inner points take the same corner, which combines one
                // pin's corner x with the other's y, so p1 and p2 coincide and the middle segment
                // has zero length.
                PointRef.pointOf(midPointA).x = (filtered ? !midBreak : midBreak) ? b.x : a.x;
                PointRef.pointOf(midPointA).y = (filtered ? !midBreak : midBreak) ? a.y : b.y;
                PointRef.pointOf(midPointB).x = (filtered ? !midBreak : midBreak) ? b.x : a.x;
                PointRef.pointOf(midPointB).y = (filtered ? !midBreak : midBreak) ? a.y : b.y;
                pathStyle = !DirectionUtils.isHorizontal(dirA) ? 1 : 0;
                singleCorner = true;
            }

            // When the start pin does not lead, styles 0 to 3 map to 18 to 21, so each case keeps
            // its own offset triple.
            if (!midBreak) {
                if (pathStyle == 0) {
                    pathStyle = 18;
                } else if (pathStyle == 1) {
                    pathStyle = 19;
                } else if (pathStyle == 2) {
                    pathStyle = 20;
                } else {
                    pathStyle = 21;
                }
            }
        } else {
            // Opposite directions. The two branches build the same quantities with x and y
            // swapped: gap is the free space between the shapes along the exit axis, cross is the
            // free space across it, and outer covers the far edges of both shapes.
            if (dirA == 1 && dirB == 2 || dirA == 2 && dirB == 1 || dirA == 3 && dirB == 4 || dirA == 4 && dirB == 3) {
                float gapEnd;
                float gapStart;
                float crossEnd;
                float crossStart;
                float crossFirst;
                float crossSecond;
                float outerMax;
                float outerMin;
                boolean forwardX;
                boolean forwardY;
                boolean horizontal;
                boolean facing;
                if (dirA != 1 && dirA != 2) {
                    forwardY = startY > endY;
                    forwardX = startX < endX;
                    gapEnd = forwardY ? Math.min(start.getBottom(), startY) : Math.min(end.getBottom(), endY);
                    gapStart = forwardY ? Math.max(end.getTop(), endY) : Math.max(start.getTop(), startY);
                    crossEnd = forwardX ? end.getLeft() : start.getLeft();
                    crossStart = forwardX ? start.getRight() : end.getRight();
                    crossFirst = forwardX ? endX : startX;
                    crossSecond = forwardX ? startX : endX;
                    // facing means the pins point toward each other: the pin at the larger y is
                    // the one leaving toward smaller y.
                    facing = startY > endY && dirA == 4 || endY > startY && dirB == 4;
                    outerMax = Math.max(start.getRight(), end.getRight());
                    outerMin = Math.min(start.getLeft(), end.getLeft());
                    horizontal = false;
                } else {
                    forwardX = startX < endX;
                    forwardY = startY > endY;
                    gapEnd = forwardX ? Math.min(end.getLeft(), endX) : Math.min(start.getLeft(), startX);
                    gapStart = forwardX ? Math.max(start.getRight(), startX) : Math.max(end.getRight(), endX);
                    crossEnd = forwardY ? start.getBottom() : end.getBottom();
                    crossStart = forwardY ? end.getTop() : start.getTop();
                    crossFirst = forwardY ? startY : endY;
                    crossSecond = forwardY ? endY : startY;
                    facing = startX < endX && dirA == 2 || endX < startX && dirB == 2;
                    outerMax = Math.max(start.getTop(), end.getTop());
                    outerMin = Math.min(start.getBottom(), end.getBottom());
                    horizontal = true;
                }

                // When the pins do not face each other, the gaps shrink by the margins so a middle
                // line stays clear of both margin zones.
                if (!facing) {
                    gapStart += (horizontal ? !forwardX : forwardY) ? (float) startMargin : startOffset;
                    gapEnd -= (horizontal ? !forwardX : forwardY) ? (float) startOffset : startMargin;
                    crossStart += (horizontal ? !forwardY : forwardX) ? (float) startMargin : startOffset;
                    crossEnd -= (horizontal ? !forwardY : forwardX) ? (float) startOffset : startMargin;
                }

                float outerHigh = outerMax + Math.max(startMargin, startOffset);
                float outerLow = outerMin - Math.max(startMargin, startOffset);
                // Facing pins with room between them meet on a line halfway through the gap:
                // gapStart 40 and gapEnd 100 place it at 70 (styles 4 or 5).
                if (gapStart <= gapEnd && facing) {
                    float halfGap = Math.abs(gapStart - gapEnd) / 2.0F;
                    p1.x = horizontal ? gapStart + halfGap : startX;
                    p1.y = !horizontal ? gapStart + halfGap : startY;
                    p2.x = horizontal ? gapStart + halfGap : endX;
                    p2.y = !horizontal ? gapStart + halfGap : endY;
                    pathStyle = DirectionUtils.isHorizontal(dirA) ? 4 : 5;
                } else if (crossEnd >= crossStart) {
                    float halfGap = Math.abs(crossEnd - crossStart) / 2.0F;
                    p1.x = !horizontal ? crossStart + halfGap : startX;
                    p1.y = horizontal ? crossStart + halfGap : startY;
                    p2.x = !horizontal ? crossStart + halfGap : endX;
                    p2.y = horizontal ? crossStart + halfGap : endY;
                    pathStyle = DirectionUtils.isHorizontal(dirA) ? 6 : 7;
                } else if (crossEnd < crossStart) {
                    // Otherwise the path goes around the outside at outerHigh or outerLow, each
                    // one larger margin past both shapes, whichever gives the smaller summed
                    // distance from the two pins' cross coordinates (styles 8 or 9).
                    if (!(outerHigh - crossSecond + (outerHigh - crossFirst) <= crossSecond - outerLow + (crossFirst - outerLow))) {
                        outerHigh = outerLow;
                    }
                    p1.x = !horizontal ? outerHigh : startX;
                    p1.y = horizontal ? outerHigh : startY;
                    p2.x = !horizontal ? outerHigh : endX;
                    p2.y = horizontal ? outerHigh : endY;
                    if (DirectionUtils.isHorizontal(dirA)) {
                        pathStyle = 8;
                    } else {
                        pathStyle = 9;
                    }
                } else {
                    pathStyle = 0;
                }
            } else {
                // Perpendicular directions. forwardX says the other pin lies at larger x than the
                // pin leaving along x, and forwardY the same along y for the pin leaving along y;
                // with each pin's direction they tell whether that pin points at the other.
                boolean forwardX = DirectionUtils.isHorizontal(dirA) ? startX < endX : endX < startX;
                boolean forwardY = DirectionUtils.isHorizontal(dirA) ? startY > endY : endY > startY;
                int horizontalDir = DirectionUtils.isHorizontal(dirA) ? dirA : dirB;
                int verticalDir = DirectionUtils.isHorizontal(dirA) ? dirB : dirA;
                boolean towardY = forwardY && verticalDir == 3 || !forwardY && verticalDir == 4;
                boolean detourY;
                boolean detourX;
                // The x-leaving pin points at the other: if there is a gap between the shapes
                // along x, a leg at the gap's centre joins the two (styles 10 or 11); without a
                // gap the path detours along x (12 or 13).
                if (forwardX && horizontalDir == 2 || !forwardX && horizontalDir == 1) {
                    float gapEnd;
                    if (startX < endX) {
                        gapEnd = Math.min(end.getLeft(), endX);
                    } else {
                        gapEnd = Math.min(start.getLeft(), startX);
                    }

                    float gapStart;
                    if (startX < endX) {
                        gapStart = Math.max(start.getRight(), startX);
                    } else {
                        gapStart = Math.max(end.getRight(), endX);
                    }

                    if (gapEnd > gapStart) {
                        float xCenter = p1.x = Math.abs(gapEnd - gapStart) / 2.0F + gapStart;
                        p1.y = startY;
                        p2.x = xCenter;
                        p2.y = endY;
                        pathStyle = DirectionUtils.isHorizontal(dirA) ? 10 : 11;
                        detourX = false;
                    } else {
                        pathStyle = DirectionUtils.isHorizontal(dirA) ? 12 : 13;
                        detourX = true;
                    }
                    detourY = false;
                } else if (towardY) {
                    float gapEnd;
                    if (startY > endY) {
                        gapEnd = Math.min(start.getBottom(), startY);
                    } else {
                        gapEnd = Math.min(end.getBottom(), endY);
                    }

                    float gapStart;
                    if (startY < endY) {
                        gapStart = Math.max(start.getTop(), startY);
                    } else {
                        gapStart = Math.max(end.getTop(), endY);
                    }

                    if (gapEnd > gapStart) {
                        float yCenter = Math.abs(gapEnd - gapStart) / 2.0F;
                        p1.x = startX;
                        float middleY = p1.y = gapStart + yCenter;
                        p2.x = endX;
                        p2.y = middleY;
                        pathStyle = DirectionUtils.isHorizontal(dirA) ? 14 : 15;
                        detourY = false;
                    } else {
                        pathStyle = DirectionUtils.isHorizontal(dirA) ? 16 : 17;
                        detourY = true;
                    }
                    detourX = false;
                } else {
                    // Neither pin points at the other: detour along x when the x-leaving pin's
                    // corner x lies strictly inside the other shape's x extent, else along y,
                    // keeping style 0.
                    float desiredX;
                    if (DirectionUtils.isHorizontal(dirA)) {
                        desiredX = startX;
                    } else {
                        desiredX = endX;
                    }

                    float borderLeft = dirA != 3 && dirA != 4 ? end.getLeft() : start.getLeft();
                    float borderRight = dirA != 3 && dirA != 4 ? end.getRight() : start.getRight();
                    detourX = desiredX > borderLeft && desiredX < borderRight;
                    detourY = !detourX;
                    pathStyle = 0;
                }

                // The detour level clears both shapes and both corners by startMargin: the
                // smallest y less the margin when either direction is 4, else the largest y plus
                // it.
                if (detourY) {
                    float startHigh = Math.max(start.getTop(), startY);
                    float startLow = Math.min(start.getBottom(), startY);
                    float endHigh = Math.max(end.getTop(), endY);
                    float endLow = Math.min(end.getBottom(), endY);
                    boolean useLow = dirA == 4 || dirB == 4;
                    float level = (useLow ? Math.min(startLow, endLow) : Math.max(startHigh, endHigh)) + (useLow ? (float) -startMargin : startMargin);
                    p1.x = startX;
                    p1.y = level;
                    p2.x = endX;
                    p2.y = level;
                }

                // Same along x, with direction 1 choosing the smaller side.
                if (detourX) {
                    float startHigh = Math.max(start.getRight(), startX);
                    float startLow = Math.min(start.getLeft(), startX);
                    float endHigh = Math.max(end.getRight(), endX);
                    float endLow = Math.min(end.getLeft(), endX);
                    boolean useLow = dirA == 1 || dirB == 1;
                    float level = p1.x = (useLow ? Math.min(startLow, endLow) : Math.max(startHigh, endHigh))
                            + (useLow ? (float) -startMargin : startMargin);
                    p1.y = startY;
                    p2.x = level;
                    p2.y = endY;
                }
            }
            singleCorner = false;
        }

        // Corners a and b before offsets are kept to anchor the stub segments and for hit testing;
        // startAlignedX notes that the start pin shares its x with a, that is, leaves along y.
        float firstX = a.x;
        boolean startAlignedX = startPx == firstX;
        float firstY = a.y;
        float lastCornerX = b.x;
        boolean endAlignedX = ex == lastCornerX;
        float lastCornerY = b.y;

        // user offsets of the three segments, snapped to the grid
        int grid = DrawableCache.spareId4 / 2;
        // Each route style owns three consecutive entries, so a drag in one route shape leaves the
        // other shapes' offsets alone.
        int base = pathStyle * 3;
        float half = grid / 2;
        float anch1offsX = (int) (offsets[base] + half) / grid * grid;
        // Segment a–p1 moves across its own direction, carrying both ends: a horizontal segment
        // moves in y, a vertical one in x. On a single-corner route p2 sits on p1 and moves with
        // it so the zero-length middle segment stays closed.
        if (firstX != p1.x) {
            if (p1.equals(p2.x, p2.y) && singleCorner) {
                p2.y += anch1offsX;
            }
            a.y += anch1offsX;
            p1.y += anch1offsX;
        } else if (firstY != p1.y) {
            if (p1.equals(p2.x, p2.y) && singleCorner) {
                p2.x += anch1offsX;
            }
            a.x += anch1offsX;
            p1.x += anch1offsX;
        }

        // Segment p1–p2 moves the same way.
        float anch2offsetX = (int) (offsets[base + 1] + half) / grid * grid;
        float middleX = p2.x;
        if (middleX != p1.x) {
            p2.y += anch2offsetX;
            p1.y += anch2offsetX;
        } else if (p2.y != p1.y) {
            p2.x = middleX + anch2offsetX;
            p1.x += anch2offsetX;
        }

        base += 2;
        // Segment p2–b, with p1 following p2 on single-corner routes.
        float anch3offsetX = (int) (offsets[base] + half) / grid * grid;
        float secondX = p2.x;
        if (secondX != b.x) {
            if (p1.equals(secondX, p2.y) && singleCorner) {
                p1.y += anch3offsetX;
            }
            p2.y += anch3offsetX;
            b.y += anch3offsetX;
        } else {
            float secondY = p2.y;
            if (secondY != b.y) {
                if (p1.equals(secondX, secondY) && singleCorner) {
                    p1.x += anch3offsetX;
                }
                p2.x += anch3offsetX;
                b.x += anch3offsetX;
            }
        }

        // merge nearly aligned segments
        if (!singleCorner) {
            // Nearly aligned levels merge when they differ by less than two grid steps, for
            // example 15 against a grid of 10. Each check also compares against the pin
            // coordinates or the direction axes, which limits which end may be moved.
            if (a.y == p1.y && p2.y == b.y && (DirectionUtils.isHorizontal(dirB) ? b.y != ey : b.x != ex || DirectionUtils.isHorizontal(dirA) != DirectionUtils.isHorizontal(dirB))
                    && Math.abs(p1.y - p2.y) < grid * 2) {
                p2.y = b.y = p1.y;
            }
            if (b.y == p2.y && p1.y == a.y && (DirectionUtils.isHorizontal(dirA) ? a.y != startPy : a.x != startPx || DirectionUtils.isHorizontal(dirA) != DirectionUtils.isHorizontal(dirB))
                    && Math.abs(p1.y - p2.y) < grid * 2) {
                a.y = p1.y = p2.y;
            }
            if (a.x == p1.x && p2.x == b.x) {
                float secondY = p2.y;
                float headY = a.y;
                if (secondY != headY && Math.abs(p1.y - headY) < grid * 2) {
                    p1.y = p2.y = a.y;
                }
            }
            if (a.x == p1.x && p2.x == b.x) {
                float firstMidY = p1.y;
                float endCornerY = b.y;
                if (firstMidY != endCornerY && Math.abs(p2.y - endCornerY) < grid * 2) {
                    p1.y = p2.y = b.y;
                }
            }
            float headX = a.x;
            if (headX == p1.x) {
                float secondMidX = p2.x;
                if (secondMidX == b.x && headX != startPx && Math.abs(secondMidX - headX) < grid * 2) {
                    a.x = p1.x = p2.x;
                }
            }
            float headX2 = a.x;
            float firstMidX = p1.x;
            if (headX2 == firstMidX) {
                float secondMidX = p2.x;
                float endCornerX = b.x;
                if (secondMidX == endCornerX && endCornerX != ex && Math.abs(firstMidX - endCornerX) < grid * 2) {
                    b.x = p2.x = p1.x;
                }
            }
        }

        // If offsets moved the first corner off the line the pin leaves along, by more than a
        // pixel, a stub is drawn from the pin to the unshifted corner and drawing continues from
        // there, so the path still leaves the pin straight.
        if ((startAlignedX && startPx != a.x || !startAlignedX && a.y != startPy) && (Math.abs(startPx - firstX) > 1.0F || Math.abs(startPy - firstY) > 1.0F)) {
            canvas.drawLine(startPx, startPy, firstX, firstY, paint);
            startPy = firstY;
            startPx = firstX;
        }

        // Each segment is drawn only when its ends differ by more than one pixel on some axis, so
        // collapsed segments draw nothing.
        if (Math.abs(startPx - a.x) > 1.0F || Math.abs(startPy - a.y) > 1.0F) {
            canvas.drawLine(startPx, startPy, a.x, a.y, paint);
        }

        if (Math.abs(a.x - p1.x) > 1.0F || Math.abs(a.y - p1.y) > 1.0F) {
            canvas.drawLine(a.x, a.y, p1.x, p1.y, paint);
        }

        if (Math.abs(p1.x - p2.x) > 1.0F || Math.abs(p1.y - p2.y) > 1.0F) {
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
        }

        if (Math.abs(p2.x - b.x) > 1.0F || Math.abs(p2.y - b.y) > 1.0F) {
            canvas.drawLine(p2.x, p2.y, b.x, b.y, paint);
        }

        float endTipX;
        float endTipY;
        // Mirror of the start stub: when drawn, the path ends at the unshifted last corner instead
        // of the pin.
        if ((endAlignedX && ex != b.x || !endAlignedX && b.y != ey) && (Math.abs(ex - lastCornerX) > 1.0F || Math.abs(ey - lastCornerY) > 1.0F)) {
            canvas.drawLine(ex, ey, lastCornerX, lastCornerY, paint);
            endTipX = lastCornerX;
            endTipY = lastCornerY;
        } else {
            endTipX = ex;
            endTipY = ey;
        }

        if (Math.abs(b.x - endTipX) > 1.0F || Math.abs(b.y - endTipY) > 1.0F) {
            canvas.drawLine(b.x, b.y, endTipX, endTipY, paint);
        }

        // Geometry for pickSegment and moveTo, taken after stubs so the hit test follows what was
        // drawn.
        lastX = startPx;
        lastY = startPy;
        pt1X = a.x;
        pt1Y = a.y;
        pt2X = p1.x;
        pt2Y = p1.y;
        pt3X = p2.x;
        pt3Y = p2.y;
        pt4X = b.x;
        pt4Y = b.y;
        tailX = endTipX;
        tailY = endTipY;
        prevX1 = firstX;
        prevX2 = lastCornerX;
        prevY1 = firstY;
        prevY2 = lastCornerY;
        // Midpoints are the minimum plus half the span: pt1X 10 and pt2X 50 give 30.
        midA.x = Math.abs(pt1X - pt2X) / 2.0F + Math.min(pt1X, pt2X);
        midA.y = Math.abs(pt1Y - pt2Y) / 2.0F + Math.min(pt1Y, pt2Y);
        midB.x = Math.abs(pt2X - pt3X) / 2.0F + Math.min(pt2X, pt3X);
        midB.y = Math.abs(pt2Y - pt3Y) / 2.0F + Math.min(pt2Y, pt3Y);
        midC.x = Math.abs(pt3X - pt4X) / 2.0F + Math.min(pt3X, pt4X);
        midC.y = Math.abs(pt3Y - pt4Y) / 2.0F + Math.min(pt3Y, pt4Y);
        routeStyle = pathStyle;
        drawn = false;
        // drawn records whether the renderer ran in this call; it is reset first so an unselected
        // draw clears it.
        if (selected && board.hasSingleSource()) {
            renderer.draw(canvas);
            drawn = true;
        }
    }

    @Override
    public final Connectable findInputPin(String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Connectable findOutputPin(String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getTypeIndex() {
        return 5;
    }

    @Override
    public final void addInputPins(ArrayList pins) {
        pins.add(new BoardCommand(0, new BoardCommand(5, this)));
        ArrayList metadata = new ArrayList();
        metadata.add(this.startShape);
        metadata.add(this.endShape);
        metadata.add(this.styleState);
        pins.add(new BoardCommand(metadata));
        pins.add(new BoardCommand(2, this));
    }

    @Override
    public final void addOutputPins(ArrayList pins) {
        if (!this.dirty) {
            return;
        }
        pins.add(new BoardCommand(5, this));
        ArrayList metadata = new ArrayList();
        metadata.add(this.startShape);
        metadata.add(this.endShape);
        metadata.add(this.styleState);
        pins.add(new BoardCommand(0, new BoardCommand(metadata)));
        pins.add(new BoardCommand(0, new BoardCommand(2, this)));
        this.dirty = false;
    }

    @Override
    public final HitInfo getPinAt(int x, int y) {
        return this.pickSegment(x, y, this.hitBuffer);
    }

    @Override
    public final void moveTo(float x, float y) {
        float[] offsets = this.offsets;
        float dx = x - this.posX;
        float dy = y - this.posY;
        int segment = this.dragSegment;
        if (segment == 1) {
            offsets[this.routeStyle * 3] += this.pt1X != this.pt2X ? dy : dx;
        } else if (segment == 2) {
            offsets[this.routeStyle * 3 + 1] += this.pt2X != this.pt3X ? dy : dx;
        } else if (segment == 3) {
            offsets[this.routeStyle * 3 + 2] += this.pt3X != this.pt4X ? dy : dx;
        }

        // The position is stored after the delta is taken, so the next call measures from here.
        this.posX = x;
        this.posY = y;
    }
}
