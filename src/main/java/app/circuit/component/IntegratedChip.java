/*
 * Draws a chip as a rounded rectangle whose size grows with its pin counts, and relies on
 * ChipComponent for layout. The pins list drives layout, hit tests and drawing. inputs and outputs
 * drive command collection, name lookup and the saved record, while outputNode takes part in all
 * of these. None of these fields is assigned here, so they must be set before any of those calls.
 */
package app.circuit.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

import app.commands.BoardCommand;
import app.premium.CanvasText;
import app.premium.DrawableCache;
import graph.DemuxMuxNode;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import signal.Connectable;
import records.Record;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import consent.BoardContext;

import java.util.ArrayList;

public final class IntegratedChip extends ChipComponent {
    public ArrayList inputs;
    public ArrayList outputs;
    public ArrayList pins;

    public boolean highlighted;
    public boolean active;

    public int layoutIndex;

    /**
     * bodyPaint is recoloured on every draw for selection; both paints must be set before draw2
     * runs.
     */
    public Paint bodyPaint;
    public Paint borderPaint;

    public LogicNode outputNode;

    public IntegratedChip(long id, float x, float y, BoardContext boardContext) {
        super(id, x, y, boardContext);
    }

    @Override
    public final ArrayList getPins() {
        return pins;
    }

    @Override
    public final Pin getOutputPin() {
        return outputNode;
    }

    /**
     * Sizes from the current, already rotated pin counts with a floor of four grid steps: grid 20
     * with six top slots gives 120 by 80. The pair is swapped for 90 and 270 and updateBounds
     * swaps it back, so bodyWidth still fits the top and bottom slots.
     */
    @Override
    public final Pair computeSize() {
        int minWidth = gridSize * 4;
        int minHeight = gridSize * 4;

        int width = Math.max(
                minWidth,
                Math.max(topPinCount, bottomPinCount) * gridSize
        );
        int height = Math.max(
                minHeight,
                Math.max(leftPinCount, rightPinCount) * gridSize
        );

        if (rotation == 90 || rotation == 270) {
            return new Pair(height, width);
        }

        return new Pair(width, height);
    }

    @Override
    public final int getTypeIndex() {
        return 42;
    }

    /**
     * Collects connect actions from every input, output and the output node, then adds the chip's
     * own command last, the same command WireNode adds.
     */
    @Override
    public final void addInputPins(ArrayList callback) {
        ArrayList ins = inputs;
        for (int i = 0, size = ins.size(); i < size; i++) {
            ((Pin2) ins.get(i)).addConnectActions(callback);
        }

        ArrayList outs = outputs;
        for (int i = 0, size = outs.size(); i < size; i++) {
            ((Pin2) outs.get(i)).addConnectActions(callback);
        }

        outputNode.addConnectActions(callback);

        callback.add(new BoardCommand(2, this));
    }

    /**
     * Mirrors addInputPins with listener and wire actions, ending with the chip's command wrapped
     * in BoardCommand(0, ...) as WireNode does.
     */
    @Override
    public final void addOutputPins(ArrayList callback) {
        ArrayList ins = inputs;
        for (int i = 0, size = ins.size(); i < size; i++) {
            ((Pin2) ins.get(i)).addListenerActions(callback);
        }

        ArrayList outs = outputs;
        for (int i = 0, size = outs.size(); i < size; i++) {
            ((Pin2) outs.get(i)).addListenerActions(callback);
        }

        outputNode.addWireActions(callback);

        callback.add(
                new BoardCommand(
                        0,
                        new BoardCommand(2, this)
                )
        );
    }

    /**
     * Inside the chip's box, a touched entry of pins wins first, then the output node, else the
     * chip itself; outside it, null. Pins are reported by id and the output node by its info name,
     * each with its own first InnerLink argument.
     */
    @Override
    public final HitInfo getPinAt(int x, int y) {
        LogicNode chipOutputNode = outputNode;

        if (contains(x, y)) {
            long componentId = this.componentId;
            Pin pin = ChipComponent.findClosestPin(pins, x, y);

            InnerLink pinHit = null;

            if (pin != null) {
                pinHit = new InnerLink(0, componentId, pin.getId());
            }

            if (pinHit == null && ChipComponent.isTouching(chipOutputNode, x, y)) {
                pinHit = new InnerLink(
                        1,
                        componentId,
                        chipOutputNode.info.name
                );
            }

            if (pinHit == null) {
                return new ElementHit(this);
            }

            return pinHit;
        }

        return null;
    }

    @Override
    public final Record createAction(long id) {
        // Inputs and then outputs go into one list, each rebuilt field by field as a new PinInfo
        // so the record holds its own objects.
        ArrayList inputActions = new ArrayList(inputs.size());

        ArrayList ins = inputs;
        for (int i = 0, size = ins.size(); i < size; i++) {
            PinInfo pinInfo = ((Pin2) ins.get(i)).info;

            String name = pinInfo.name;
            int pinId = pinInfo.position;
            int slot = pinInfo.countPosition;
            boolean inverted = pinInfo.showText;

            inputActions.add(new PinInfo(pinId, slot, name, inverted));
        }

        ArrayList outs = outputs;
        for (int i = 0, size = outs.size(); i < size; i++) {
            PinInfo pinInfo = ((Pin2) outs.get(i)).info;

            String name = pinInfo.name;
            int pinId = pinInfo.position;
            int slot = pinInfo.countPosition;
            boolean inverted = pinInfo.showText;

            inputActions.add(new PinInfo(pinId, slot, name, inverted));
        }

        // The output node's info is copied the same way and passed separately.
        PinInfo otherPin = outputNode.info;
        String name = otherPin.name;
        int pinId = otherPin.position;
        int slot = otherPin.countPosition;
        boolean inverted = otherPin.showText;

        return new DemuxMuxNode(
                id,
                posX,
                posY,
                inputActions,
                new PinInfo(pinId, slot, name, inverted)
        );
    }

    /**
     * A move keeps size and counts, so only the box and pin positions are recomputed.
     */
    @Override
    public final void moveTo(float x, float y) {
        this.posX = x;
        this.posY = y;

        updatePins();
    }

    /**
     * Same sequence as ChipComponent.draw2, but the body is a filled rounded rectangle instead of
     * a cached drawable.
     */
    @Override
    public final void draw2(Canvas canvas, boolean isSelected, boolean lightVersion) {
        Paint paint = bodyPaint;
        if (isSelected) {
            paint.setColor(DrawableCache.spareId7);
        } else {
            paint.setColor(DrawableCache.spareId6);
        }

        ArrayList pins = this.pins;

        BoardContext boardContext = board;

        if (pins != null) {
            for (int i = 0, size = pins.size(); i < size; i++) {
                drawPin(canvas, boardContext, (Pin) pins.get(i), isSelected);
            }
        }

        LogicNode chipOutputNode = outputNode;
        if (chipOutputNode != null) {
            drawPin(canvas, boardContext, chipOutputNode, isSelected);
        }

        if (rotation != 0) {
            canvas.save();
            canvas.rotate((float) rotation, posX, posY);
        }

        float translateX = posX - getWidth() / 2.0f;
        float translateY = posY - getHeight() / 2.0f;

        canvas.translate(translateX, translateY);

        // Integer division: grid 22 gives a radius of 4.
        float cornerRadius = gridSize / 5;

        // borderPaint is drawn first and the body paint over it, on the same rectangle.
        canvas.drawRoundRect(
                0.0f,
                0.0f,
                getWidth(),
                getHeight(),
                cornerRadius,
                cornerRadius,
                borderPaint
        );

        canvas.drawRoundRect(
                0.0f,
                0.0f,
                getWidth(),
                getHeight(),
                cornerRadius,
                cornerRadius,
                paint
        );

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

        if (chipOutputNode != null) {
            CanvasText.drawPinLabels(
                    canvas,
                    chipOutputNode,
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

        if (lightVersion) {
            drawLabel(canvas);
        }
    }

    /**
     * Searches inputs, then outputs, and returns the first name match, or null; equals is called
     * on each pin's info name, so that must not be null.
     */
    @Override
    public final Connectable findInputPin(String pinName) {
        ArrayList inputs = this.inputs;

        for (int i = 0, size = inputs.size(); i < size; i++) {
            Pin2 pin = (Pin2) inputs.get(i);

            if (pin.info.name.equals(pinName)) {
                return pin.connectable;
            }
        }

        ArrayList outputs = this.outputs;

        for (int i = 0, size = outputs.size(); i < size; i++) {
            Pin2 pin = (Pin2) outputs.get(i);
            if (pin.info.name.equals(pinName)) {
                return pin.connectable;
            }
        }

        return null;
    }

    /**
     * The name is ignored: the output node's connectable is always returned.
     */
    @Override
    public final Connectable findOutputPin(String pinName) {
        return outputNode.connectable;
    }
}
