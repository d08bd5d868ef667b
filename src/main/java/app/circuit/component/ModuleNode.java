/*
 * A chip component with several named input pins, one extra Pin2 called outPin, and a list of
 * LogicNode outputs. It serialises itself as a DemuxMuxNode built from copies of its pin infos,
 * and builds board commands from all three pin groups in a fixed order. It draws a rounded,
 * optionally rotated body with pin labels, and sizes that body from its per-side pin counts. Hit
 * testing checks inputs first, then outPin, then outputs. outPin is placed with the inputs when
 * serialising, connecting and looking up by name, yet getOutputPin returns it.
 */
package app.circuit.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;
import app.commands.BoardCommand;
import app.premium.CanvasText;
import app.premium.DrawableCache;
import app.widget.drawing.Overlay;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import graph.DemuxMuxNode;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import signal.Connectable;
import consent.BoardContext;
import records.Record;

import java.util.ArrayList;
import java.util.Objects;

public final class ModuleNode extends ChipComponent {
    /**
     * Looked up, serialised and connected as an input, but returned by getOutputPin, so it must be
     * non-null for those methods.
     */
    public Pin2 outPin;
    /**
     * inputPins hold Pin2 and outputPins hold LogicNode. allPins is used only for drawing and
     * getPins, and may be null, which draw2 checks.
     */
    public ArrayList inputPins, outputPins, allPins;
    public int scale;
    public boolean highlighted, moving;
    /**
     * Both paints must be non-null before draw2; fillPaint has its colour reset on every draw.
     */
    public Paint strokePaint, fillPaint;

    public ModuleNode(long componentId, float x, float y, BoardContext board) {
        super(componentId, x, y, board);
    }

    @Override
    public final Record createAction(long id) {
        ArrayList inputs = this.inputPins;
        ArrayList outputs = this.outputPins;
        // The extra slot is for outPin's info, appended after the inputs; with 3 inputs the
        // capacity is 4 and outPin sits at index 3.
        int capacity = inputs.size() + 1;
        ArrayList inputInfos = new ArrayList(capacity);
        int inputCount = inputs.size();
        for (int i = 0; i < inputCount; i++) {
            PinInfo pinInfo = ((Pin2) inputs.get(i)).info;
            // Each info is rebuilt field by field, so the record does not share PinInfo objects
            // with this component.
            inputInfos.add(new PinInfo(pinInfo.position, pinInfo.countPosition, pinInfo.name, pinInfo.showText));
        }
        PinInfo outInfo = this.outPin.info;
        inputInfos.add(new PinInfo(outInfo.position, outInfo.countPosition, outInfo.name, outInfo.showText));
        ArrayList outputInfos = new ArrayList(outputs.size());
        int outputCount = outputs.size();
        for (int j = 0; j < outputCount; j++) {
            PinInfo pinInfo = ((LogicNode) outputs.get(j)).info;
            outputInfos.add(new PinInfo(pinInfo.position, pinInfo.countPosition, pinInfo.name, pinInfo.showText));
        }
        // The record keeps inputs followed by outPin in one list and the outputs in another,
        // matching what findInputPin and findOutputPin search.
        return new DemuxMuxNode(id, this.posX, this.posY, inputInfos, outputInfos);
    }

    @Override
    public final Pin getOutputPin() {
        return this.outPin;
    }

    @Override
    public final void addOutputPins(ArrayList commands) {
        ArrayList inputs = this.inputPins;
        int size = inputs.size();
        for (int i = 0; i < size; i++) {
            ((Pin2) inputs.get(i)).addListenerActions(commands);
        }
        // Order: each input's listener actions, then outPin's, then each output's wire actions,
        // then the wrapped component command last.
        this.outPin.addListenerActions(commands);
        ArrayList outputs = this.outputPins;
        int outputCount = outputs.size();
        for (int i = 0; i < outputCount; i++) {
            ((LogicNode) outputs.get(i)).addWireActions(commands);
        }
        commands.add(new BoardCommand(0, new BoardCommand(2, this)));
    }

    @Override
    public final Connectable findOutputPin(String name) {
        ArrayList outputs = this.outputPins;
        int size = outputs.size();
        for (int i = 0; i < size; i++) {
            LogicNode logicNode = (LogicNode) outputs.get(i);
            // The first output whose name matches wins; the call throws if an output's info name
            // is null.
            if (logicNode.info.name.equals(name)) {
                return logicNode.connectable;
            }
        }
        return null;
    }

    @Override
    public final void draw2(Canvas canvas, boolean selected, boolean showLabel) {
        Paint paint = this.fillPaint;
        // The selected state picks one cached colour and the unselected state another; only the
        // fill paint changes, not the stroke.
        if (selected) {
            paint.setColor(DrawableCache.spareId7);
        } else {
            paint.setColor(DrawableCache.spareId6);
        }
        ArrayList pins = this.allPins;
        BoardContext boardContext = this.board;
        if (pins != null) {
            int size = pins.size();
            for (int i = 0; i < size; i++) {
                // Pins are drawn before any rotation or translation, in plain board coordinates.
                drawPin(canvas, boardContext, (Pin) pins.get(i), selected);
            }
        }
        Pin2 out = this.outPin;
        if (out != null) {
            drawPin(canvas, boardContext, out, selected);
        }
        // save happens only for a nonzero rotation and is paired with the restore below under the
        // same test, so the canvas stack stays balanced.
        if (this.rotation != 0) {
            canvas.save();
            canvas.rotate(this.rotation, this.posX, this.posY);
        }
        // These offsets are the body's top-left corner: a centre of (100, 80) with size 60 by 40
        // gives a translation to (70, 60).
        float width = this.posX - (getWidth() / 2.0f);
        float height = this.posY - (getHeight() / 2.0f);
        canvas.translate(width, height);
        float bodyWidth = getWidth();
        float bodyHeight = getHeight();
        // gridSize is an int, so this is integer division before conversion: a grid of 12 gives a
        // radius of 2.
        float radius = this.gridSize / 5;
        canvas.drawRoundRect(0.0f, 0.0f, bodyWidth, bodyHeight, radius, radius, this.strokePaint);
        // The stroke rectangle is drawn first and the fill over it with the same bounds and
        // radius.
        canvas.drawRoundRect(0.0f, 0.0f, getWidth(), getHeight(), radius, radius, paint);
        Overlay overlay = this.renderer;
        if (overlay != null) {
            // The overlay draws in body-local coordinates, with the origin at the top-left corner.
            overlay.draw(canvas);
        }
        // Undoes only the translation, so the labels below use board coordinates while the
        // rotation is still in effect.
        canvas.translate(-width, -height);
        if (pins != null) {
            int size = pins.size();
            for (int i = 0; i < size; i++) {
                CanvasText.drawPinLabels(canvas, (Pin) pins.get(i), this.rotation, this.posX, this.posY, getWidth(), getHeight());
            }
        }
        if (out != null) {
            CanvasText.drawPinLabels(canvas, out, this.rotation, this.posX, this.posY, getWidth(), getHeight());
        }
        if (this.rotation != 0) {
            canvas.restore();
        }
        // Drawn after the restore, so the label is never rotated with the body.
        if (showLabel) {
            drawLabel(canvas);
        }
    }

    @Override
    public final Connectable findInputPin(String name) {
        Pin2 out = this.outPin;
        // Checked before the input list, so outPin wins if an input shares its name;
        // Objects.equals also copes with a null outPin name.
        if (Objects.equals(out.info.name, name)) {
            return out.connectable;
        }
        ArrayList inputs = this.inputPins;
        int size = inputs.size();
        for (int i = 0; i < size; i++) {
            Pin2 inputPin = (Pin2) inputs.get(i);
            if (inputPin.info.name.equals(name)) {
                return inputPin.connectable;
            }
        }
        return null;
    }

    @Override
    public final int getTypeIndex() {
        return 46;
    }

    @Override
    public final Pair computeSize() {
        int grid = this.gridSize;
        // Example: grid 10 with 3 top and 6 bottom pins gives width max(40, 60) = 60; 2 left and 1
        // right pin gives height max(40, 20) = 40.
        int width = Math.max(grid * 4, Math.max(this.topPinCount, this.bottomPinCount) * grid);
        int height = Math.max(grid * 4, Math.max(this.leftPinCount, this.rightPinCount) * grid);
        int rotation = this.rotation;
        // a quarter turn swaps width and height
        return (rotation == 90 || rotation == 270) ? new Pair(height, width) : new Pair(width, height);
    }

    @Override
    public final void moveTo(float x, float y) {
        this.posX = x;
        this.posY = y;
        updatePins();
    }

    @Override
    public final ArrayList getPins() {
        return this.allPins;
    }

    @Override
    public final HitInfo getPinAt(int x, int y) {
        if (contains(x, y)) {
            Pin closestPin = findClosestPin(this.inputPins, x, y);
            long id = this.componentId;
            // Input pins take priority and produce link kind 0, keyed by the pin id.
            InnerLink innerLink = closestPin != null ? new InnerLink(0, id, closestPin.getId()) : null;
            if (innerLink == null) {
                Pin2 out = this.outPin;
                // outPin is tried only when no input is close; it also yields kind 0, but keyed by
                // its name rather than an id.
                if (isTouching(out, x, y)) {
                    innerLink = new InnerLink(0, id, out.info.name);
                }
            }
            if (innerLink == null) {
                Pin closestOutput = findClosestPin(this.outputPins, x, y);
                if (closestOutput != null) {
                    // Outputs are tried last and are the only group producing link kind 1.
                    innerLink = new InnerLink(1, id, closestOutput.getId());
                }
            }
            if (innerLink == null) {
                // Inside the body with no pin hit, the whole component is reported.
                return new ElementHit(this);
            }
            return innerLink;
        }
        return null;
    }

    @Override
    public final void addInputPins(ArrayList commands) {
        ArrayList inputs = this.inputPins;
        int size = inputs.size();
        for (int i = 0; i < size; i++) {
            ((Pin2) inputs.get(i)).addConnectActions(commands);
        }
        // Connect actions follow the same group order as addOutputPins: inputs, outPin, outputs,
        // then the component command.
        this.outPin.addConnectActions(commands);
        ArrayList outputs = this.outputPins;
        int outputCount = outputs.size();
        for (int i = 0; i < outputCount; i++) {
            ((LogicNode) outputs.get(i)).addConnectActions(commands);
        }
        commands.add(new BoardCommand(2, this));
    }
}
