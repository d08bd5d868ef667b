/*
 * Lays out and draws a rectangular element whose pins sit on its four sides. updatePinCounts
 * counts slots per side from getPins and getOutputPin and remaps them for rotation. updateBounds
 * then sizes the body and outer box, and updatePins moves each pin's node along its side.
 * setRotation runs this whole chain in that order: counts must be current before bounds, and
 * bounds before pins. draw2 draws pin stubs in board coordinates, then rotates the canvas about
 * the centre to draw the body and pin labels, while the static helpers hit-test pins through their
 * nodes.
 */
package app.circuit.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import app.premium.CanvasText;
import app.premium.DrawableCache;
import element.CircuitElement;
import geometry.DirectionUtils;
import mapping.ItemKindMapper;
import app.circuit.node.Pin;
import consent.BoardContext;

import java.util.ArrayList;

public abstract class ChipComponent extends CircuitElement {
    /**
     * Grid step read once from DrawableCache at construction; every pin band, step offset and
     * label offset below is a multiple of it.
     */
    public final int gridSize;

    /**
     * Body size after the rotation swap in updateBounds, so bodyWidth is the horizontal extent on
     * the board; getWidth and getHeight undo the swap for drawing inside the rotated canvas.
     */
    public int bodyWidth;
    public int bodyHeight;

    /**
     * Body plus one gridSize band on each side that has at least one pin; a body 80 wide with left
     * and right pins and grid 20 gives 120.
     */
    public int totalWidth;
    public int totalHeight;

    /**
     * Per displayed side after rotation, each is the highest slot used plus one, not the number of
     * pins.
     */
    public int topPinCount;
    public int bottomPinCount;
    public int leftPinCount;
    public int rightPinCount;

    /**
     * Filled from the edge fields in updatePins and used by drawPin as the reference for stub
     * lengths.
     */
    public final RectF bounds = new RectF();

    public ChipComponent(long id, float x, float y, BoardContext boardContext) {
        super(id, x, y, boardContext);
        this.gridSize = DrawableCache.spareId2;
    }

    /**
     * Both getters may return null; callers in this class check before use.
     */
    public abstract ArrayList getPins();

    public abstract Pin getOutputPin();

    /**
     * Default body size is the board's icon size for this type; updateBounds casts both halves to
     * Integer, so overrides must return Integer pairs.
     */
    public Pair computeSize() {
        return board.getIconSize(getTypeIndex());
    }

    /**
     * Returns the unrotated width: for 90 or 270 the body fields hold swapped values, so the other
     * one is picked. draw2 needs this because it draws inside a canvas already rotated about the
     * centre.
     */
    public final float getWidth() {
        return (rotation == 0 || rotation == 180)
                ? bodyWidth
                : bodyHeight;
    }

    public final float getHeight() {
        return (rotation == 0 || rotation == 180)
                ? bodyHeight
                : bodyWidth;
    }

    @Override
    public final void setRotation(int rotation) {
        // Counts, bounds and pin positions all depend on rotation, so they are rebuilt right after
        // it changes.
        super.rotation = rotation;
        updatePinCounts();
    }

    public void updatePinCounts() {
        // Reset first, since every count below only grows through Math.max.
        topPinCount = bottomPinCount = leftPinCount = rightPinCount = 0;

        ArrayList pins = getPins();

        if (pins != null) {
            for (int i = 0, size = pins.size(); i < size; i++) {
                Pin pin = (Pin) pins.get(i);
                // Side codes: 2 left, 3 right, 1 top, and any other value counts as bottom. A
                // count is the highest slot plus one, so slots 0 and 3 on the left give 4
                // positions with two left empty, and two pins sharing a slot count once.
                int pos = pin.getPosition();

                if (pos == 2) leftPinCount = Math.max(leftPinCount, pin.getSlot() + 1);
                else if (pos == 3) rightPinCount = Math.max(rightPinCount, pin.getSlot() + 1);
                else if (pos == 1) topPinCount = Math.max(topPinCount, pin.getSlot() + 1);
                else bottomPinCount = Math.max(bottomPinCount, pin.getSlot() + 1);
            }
        }

        // The output pin is not part of getPins, so it is counted separately by the same rules.
        Pin outputPin = getOutputPin();
        if (outputPin != null) {
            int pos = outputPin.getPosition();
            if (pos == 2) leftPinCount = Math.max(leftPinCount, outputPin.getSlot() + 1);
            else if (pos == 3) rightPinCount = Math.max(rightPinCount, outputPin.getSlot() + 1);
            else if (pos == 1) topPinCount = Math.max(topPinCount, outputPin.getSlot() + 1);
            else bottomPinCount = Math.max(bottomPinCount, outputPin.getSlot() + 1);
        }

        // Snapshot the logical counts, because the remap below overwrites fields it still has to
        // read.
        int t = topPinCount;
        int b = bottomPinCount;
        int l = leftPinCount;
        int r = rightPinCount;

        // Counts above are per logical side; map them to the rotated sides.
        if (rotation == 90) {
            // At 90 the sides turn clockwise: the logical left count moves to the top, top to the
            // right, and so on. Rotations other than 90, 180 and 270 keep the logical layout.
            topPinCount = l;
            rightPinCount = t;
            bottomPinCount = r;
            leftPinCount = b;
        } else if (rotation == 180) {
            topPinCount = b;
            rightPinCount = l;
            bottomPinCount = t;
            leftPinCount = r;
        } else if (rotation == 270) {
            topPinCount = r;
            rightPinCount = b;
            bottomPinCount = l;
            leftPinCount = t;
        }

        // Bounds depend on the new counts, and updateBounds in turn repositions the pins.
        updateBounds();
    }

    /**
     * Moves one pin node to its slot on the displayed side and hands it the chip's edges and hit
     * margins. Each step is a side's length divided by its count plus one, so slot s sits (s + 1)
     * steps from the start of its side.
     */
    public final void placePin(
            WireNode targetNode,
            int width,
            int height,
            float topStepFinal,
            float bottomStepFinal,
            float leftStepFinal,
            float rightStepFinal,
            int physicalPosition,
            int logicalSlot
    ) {
        // The count fields are already remapped by now, so each totalSlots lookup reads the count
        // of the pin's logical side; at 90 a left pin reads topPinCount, which holds the logical
        // left count.
        int adjustedSlot = logicalSlot;
        int totalSlots;

        // Sides whose direction flips under the rotation get their slot order mirrored.
        if (rotation == 90) {
            // At 90 only sides 2 and 3 are mirrored; pins on other sides keep their slot.
            if (physicalPosition == 2) {
                totalSlots = topPinCount;
                adjustedSlot = totalSlots - 1 - logicalSlot;
            } else if (physicalPosition == 3) {
                totalSlots = bottomPinCount;
                adjustedSlot = totalSlots - 1 - logicalSlot;
            }
        } else if (rotation == 180) {
            // At 180 every side is mirrored: with 3 slots, slot 0 becomes 2 and slot 2 becomes 0.
            totalSlots = (physicalPosition == 2) ? rightPinCount :
                    (physicalPosition == 1) ? bottomPinCount :
                            (physicalPosition == 3) ? leftPinCount :
                                    topPinCount;
            adjustedSlot = totalSlots - 1 - logicalSlot;

        } else if (rotation == 270) {
            // At 270 only sides 1 and 4 are mirrored.
            if (physicalPosition == 1) {
                totalSlots = leftPinCount;
                adjustedSlot = totalSlots - 1 - logicalSlot;
            } else if (physicalPosition == 4) {
                totalSlots = rightPinCount;
                adjustedSlot = totalSlots - 1 - logicalSlot;
            }
        }

        // The displayed side decides which edge and axis the node lands on, while adjustedSlot
        // picks the spot along it.
        int renderedSide = CanvasText.rotateSide(physicalPosition, rotation);

        // Sides 2 and 3 sit on the left and right edges, spaced from the body's smaller-y edge;
        // body height 60 with two left slots gives step 20, so the nodes land at posY - 10 and
        // posY + 10.
        if (renderedSide == 2) {
            targetNode.moveTo(
                    left,
                    (posY - height / 2.0f) + ((adjustedSlot + 1) * leftStepFinal)
            );
        } else if (renderedSide == 3) {
            targetNode.moveTo(
                    right,
                    (posY - height / 2.0f) + ((adjustedSlot + 1) * rightStepFinal)
            );
        } else if (renderedSide == 1) {
            // Side 1 lands on the bottom field, which updatePins sets to the smaller y; every
            // other side lands on top, the larger y.
            targetNode.moveTo(
                    (posX - width / 2.0f) + ((adjustedSlot + 1) * topStepFinal),
                    bottom
            );
        } else {
            targetNode.moveTo(
                    (posX - width / 2.0f) + ((adjustedSlot + 1) * bottomStepFinal),
                    top
            );
        }

        // Copied after moveTo, because a node's moveTo collapses its edges to its own point; this
        // gives each pin node the chip's full box and margins.
        targetNode.left = left;
        targetNode.right = right;
        targetNode.top = top;
        targetNode.bottom = bottom;

        targetNode.hitMarginLeft = hitMarginLeft;
        targetNode.hitMarginTop = hitMarginTop;
        targetNode.hitMarginRight = hitMarginRight;
        targetNode.hitMarginBottom = hitMarginBottom;
    }

    /**
     * Body size comes from computeSize, the totals then need the current pin counts, and only then
     * are pins placed. For 90 or 270 the size is swapped so bodyWidth is the horizontal extent on
     * the board.
     */
    public void updateBounds() {
        Pair size = computeSize();
        bodyWidth = (Integer) size.first;
        bodyHeight = (Integer) size.second;

        if (rotation == 90 || rotation == 270) {
            int tmp = bodyWidth;
            bodyWidth = bodyHeight;
            bodyHeight = tmp;
        }

        totalWidth = bodyWidth +
                ((leftPinCount > 0) ? gridSize : 0) +
                ((rightPinCount > 0) ? gridSize : 0);

        totalHeight = bodyHeight +
                ((topPinCount > 0) ? gridSize : 0) +
                ((bottomPinCount > 0) ? gridSize : 0);

        updatePins();
    }

    /**
     * Recomputes the outer box from the centre and places every pin without touching sizes or
     * counts, so it is enough after a plain move.
     */
    public final void updatePins() {
        // top holds the larger y: centre plus half the body plus the band for bottom-side pins,
        // and bottom is top minus the full height. Body 60, grid 20 and only bottom pins give top
        // posY + 50 and bottom posY - 30.
        left = (posX - bodyWidth / 2.0f) -
                ((leftPinCount > 0) ? gridSize : 0);
        right = left + totalWidth;
        top = posY + bodyHeight / 2.0f +
                ((bottomPinCount > 0) ? gridSize : 0);
        bottom = top - totalHeight;

        fillBounds(bounds);

        ArrayList pins = getPins();
        Pin outputPin = getOutputPin();

        // Steps come from the body, not the total, so pins spread only along the body; adding one
        // keeps a zero count from dividing by zero.
        float topStepFinal = bodyWidth / (float) (topPinCount + 1);
        float bottomStepFinal = bodyWidth / (float) (bottomPinCount + 1);

        float leftStepFinal = bodyHeight / (float) (leftPinCount + 1);
        float rightStepFinal = bodyHeight / (float) (rightPinCount + 1);

        if (pins != null) {
            for (int i = 0, size = pins.size(); i < size; i++) {
                Pin pin = (Pin) pins.get(i);
                placePin(
                        pin.getNode(),
                        bodyWidth,
                        bodyHeight,
                        topStepFinal,
                        bottomStepFinal,
                        leftStepFinal,
                        rightStepFinal,
                        pin.getPosition(),
                        pin.getSlot()
                );
            }
        }

        // The output pin goes through the same placement as the listed pins.
        if (outputPin != null) {
            placePin(
                    outputPin.getNode(),
                    bodyWidth,
                    bodyHeight,
                    topStepFinal,
                    bottomStepFinal,
                    leftStepFinal,
                    rightStepFinal,
                    outputPin.getPosition(),
                    outputPin.getSlot()
            );
        }
    }

    /**
     * A node reports a hit through its getPinAt; for a WireNode that is a square around its
     * centre.
     */
    public static boolean isTouching(Pin pin, int x, int y) {
        return pin.getNode().getPinAt(x, y) != null;
    }

    // Returns the touched pin whose node lies nearest to the given point.
    public static Pin findClosestPin(ArrayList pins, int x, int y) {
        // Only pins whose node is hit are ranked; ties keep the earlier pin because of the strict
        // comparison, and null comes back when no node is hit.
        Pin closestPin = null;
        double closestDist = Integer.MAX_VALUE;
        for (int i = 0, size = pins.size(); i < size; i++) {
            Pin element = (Pin) pins.get(i);
            if (element.getNode().getPinAt(x, y) != null) {
                float fx = x;
                float dx = fx - element.getNode().posX;
                float dxSquared = (fx - element.getNode().posX) * dx;
                float fy = y;
                float dy = fy - element.getNode().posY;
                double dist = DirectionUtils.distance(fy, element.getNode().posY, dy, dxSquared);
                if (dist < closestDist) {
                    closestDist = dist;
                    closestPin = element;
                }
            }
        }
        return closestPin;
    }

    /**
     * Stubs and nodes are drawn first in board coordinates, since placePin already put the nodes
     * at their rotated spots; the body and labels then go into a canvas rotated about the centre.
     */
    @Override
    public void draw2(Canvas canvas, boolean isSelected, boolean lightVersion) {
        ArrayList pins = getPins();
        BoardContext boardContext = board;

        if (pins != null) {
            for (int i = 0, size = pins.size(); i < size; i++) {
                drawPin(canvas, boardContext, (Pin) pins.get(i), isSelected);
            }
        }

        Pin outputPin = getOutputPin();
        if (outputPin != null) {
            drawPin(canvas, boardContext, outputPin, isSelected);
        }

        // save and restore happen only when rotating, so the translate below is undone by hand
        // rather than by restore.
        if (rotation != 0) {
            canvas.save();
            canvas.rotate((float) rotation, posX, posY);
        }

        // Moves to the top-left of the unrotated body, using unrotated sizes so the drawing lines
        // up once the rotation applies.
        float translateX = posX - getWidth() / 2.0f;
        float translateY = posY - getHeight() / 2.0f;
        canvas.translate(translateX, translateY);

        Drawable drawable = DrawableCache.loadDrawable(
                ((BoardView) boardContext.boardView).getContext(),
                getTypeIndex(),
                isSelected
        );
        drawable.draw(canvas);

        if (renderer != null) {
            renderer.draw(canvas);
        }

        canvas.translate(-translateX, -translateY);

        if (pins != null) {
            for (int i = 0, size = pins.size(); i < size; i++) {
                CanvasText.drawPinLabels(
                        canvas,
                        (Pin) pins.get(i),
                        rotation,
                        posX,
                        posY,
                        getWidth(),
                        getHeight()
                );
            }
        }

        if (outputPin != null) {
            CanvasText.drawPinLabels(
                    canvas,
                    outputPin,
                    rotation,
                    posX,
                    posY,
                    getWidth(),
                    getHeight()
            );
        }

        if (rotation != 0) {
            canvas.restore();
        }

        // The name label is drawn after restore, so it stays upright in board coordinates.
        if (lightVersion) {
            drawLabel(canvas);
        }
    }

    /**
     * Draws the stub line from the pin's node and then the node itself. The stub's direction comes
     * from the displayed side through ItemKindMapper, and each stub ends 1.5 grid steps from one
     * edge of bounds.
     */
    public final void drawPin(Canvas canvas, BoardContext context, Pin pin, boolean selected) {
        int rot = rotation;
        ((BoardView) context.boardView).getContext();
        // The stroke paint is shared through CanvasText and created on first use; later calls only
        // change its colour.
        Paint paint = CanvasText.linePaint;
        if (paint == null) {
            paint = new Paint();
            CanvasText.linePaint = paint;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DrawableCache.spareId3);
        }

        int position = CanvasText.rotateSide(pin.getPosition(), rot);

        // This save pairs with the restore after the stub is drawn, so the stretch below never
        // leaks into later drawing; nothing is saved when not selected.
        if (selected) {
            canvas.save();
            paint.setColor(DrawableCache.spareId7);
        } else {
            paint.setColor(DrawableCache.spareId6);
        }

        int kind = ItemKindMapper.toKind(position);

        if (kind == 0) {
            // The scale runs across the line and about the node, so the stub keeps its length
            // while its stroke widens 1.4 times.
            if (selected) {
                canvas.scale(
                        1.4f,
                        1.0f,
                        pin.getNode().posX,
                        pin.getNode().posY
                );
            }

            canvas.drawLine(
                    pin.getNode().posX,
                    pin.getNode().posY,
                    pin.getNode().posX,
                    bounds.bottom + gridSize * 1.5f,
                    paint
            );
        } else if (kind == 1) {
            if (selected) {
                canvas.scale(
                        1.0f,
                        1.4f,
                        pin.getNode().posX,
                        pin.getNode().posY
                );
            }

            canvas.drawLine(
                    pin.getNode().posX,
                    pin.getNode().posY,
                    bounds.left + gridSize * 1.5f,
                    pin.getNode().posY,
                    paint
            );
        } else if (kind == 2) {
            if (selected) {
                canvas.scale(
                        1.0f,
                        1.4f,
                        pin.getNode().posX,
                        pin.getNode().posY
                );
            }

            canvas.drawLine(
                    pin.getNode().posX,
                    pin.getNode().posY,
                    bounds.right - gridSize * 1.5f,
                    pin.getNode().posY,
                    paint
            );
        } else if (kind == 3) {
            if (selected) {
                canvas.scale(
                        1.4f,
                        1.0f,
                        pin.getNode().posX,
                        pin.getNode().posY
                );
            }

            canvas.drawLine(
                    pin.getNode().posX,
                    pin.getNode().posY,
                    pin.getNode().posX,
                    bounds.top - gridSize * 1.5f,
                    paint
            );
        }

        // Drops the stub's stretch, then enlarges the node 1.26 times about its own centre inside
        // a fresh save.
        if (selected) {
            canvas.restore();
            canvas.save();
            canvas.scale(
                    1.26f,
                    1.26f,
                    pin.getNode().posX,
                    pin.getNode().posY
            );

            CanvasText.drawNode(
                    canvas,
                    pin.getNode(),
                    selected,
                    false
            );

            canvas.restore();
        } else {
            CanvasText.drawNode(
                    canvas,
                    pin.getNode(),
                    selected,
                    false
            );
        }
    }

    /**
     * Draws name, or label when name is null, half a grid step beyond the body's larger-y edge.
     */
    public final void drawLabel(Canvas canvas) {
        // With pins on the bottom side, the text is left-aligned half a grid step past the last
        // slot there: body 80, three slots and grid 20 put that slot at posX + 20 and the text at
        // posX + 30. Otherwise it is centred on posX.
        if (bottomPinCount != 0) {
            float x = posX + bodyWidth / 2.0f -
                    bodyWidth / (bottomPinCount + 1.0f) +
                    (gridSize / 2);

            String text = (name == null) ? label : name;
            CanvasText.drawCenteredText(
                    canvas,
                    text,
                    x,
                    posY + bodyHeight / 2.0f + gridSize / 2.0f,
                    Paint.Align.LEFT
            );
        } else {
            String text = (name == null) ? label : name;
            CanvasText.drawCenteredText(
                    canvas,
                    text,
                    posX,
                    posY + bodyHeight / 2.0f + gridSize / 2.0f,
                    Paint.Align.CENTER
            );
        }
    }
}
