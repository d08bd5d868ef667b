/*
 * Models a chip whose body holds its own circuit: an inner element list, an edit history, and
 * outer pins linked to inner wire nodes. The constructor replays saved commands through the
 * history and undoes the ones saved as undone. It then connects each outer pin to the inner node
 * its name resolves to. createAction writes the same state back out so that this replay rebuilds
 * it. pickTarget searches inside when the chip is interactive and treats it as one block
 * otherwise; draw2 paints pins, body, labels and name.
 */
package app.circuit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.Pair;

import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import consent.BoardContext;
import app.circuit.component.ChipComponent;
import app.circuit.component.ClockSource;
import app.circuit.component.ElbowConnector;
import app.circuit.component.WireNode;
import app.circuit.component.WireSegment;
import app.commands.AppInfoDataSource;
import app.commands.BoardCommand;
import app.premium.CanvasText;
import app.premium.DrawableCache;
import app.editor.CircuitEditor;
import history.Circuit;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import model.LabelGroup;
import signal.Connectable;
import app.model.CircuitStrategy;
import app.circuit.node.Link;
import app.circuit.node.Pin;
import app.circuit.node.PinInfo;
import board.BoardController;
import app.widget.drawing.Overlay;
import element.CircuitElement;

public final class SubCircuitElement extends ChipComponent implements CircuitEditor {
    /**
     * Links kept by the constructor, one per outer pin whose name resolved; they serve as this
     * chip's pins.
     */
    public final ArrayList components;
    /**
     * Copies of each kept link's PinInfo, in the same order as components; createAction copies
     * them again.
     */
    public final ArrayList componentDescriptors;
    /**
     * Pin name to the InnerLink that resolved it, written back out by createAction.
     */
    public final HashMap componentsByName;
    public final HashSet selectedElements;
    public final ArrayList selectedPinsBuffer;
    public final ArrayList connectionsBuffer;
    public final RectF bounds2 = new RectF();
    public final HashSet visitedElements;
    public final ArrayList removedDescriptors = new ArrayList();
    public final ArrayList removedComponents = new ArrayList();
    public final ArrayList<CircuitElement> elements;
    /**
     * Inner elements by id, read by getElementById.
     */
    public final LongSparseArray elementsById;
    public final ArrayList labelGroups;
    public final AppInfoDataSource editState;
    public final BoardContext context;
    /**
     * Chooses how pickTarget works: search the inner elements, or treat the chip as a single
     * block.
     */
    public final boolean interactive;
    public long maxId;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final String name2;

    /**
     * Every pin name in links needs an entry in pinHitsByName, since the entry is resolved with no
     * null check; a redoCount above commands.size() makes the extra undo calls return false.
     */
    public SubCircuitElement(
            long componentId,
            float x,
            float y,
            String name2,
            ArrayList commands,
            BoardContext context,
            ArrayList links,
            HashMap pinHitsByName,
            boolean interactive,
            int redoCount,
            ArrayList labelGroups
    ) {
        super(componentId, x, y, context);
        this.components = new ArrayList();
        this.componentDescriptors = new ArrayList();
        this.componentsByName = new HashMap();
        this.selectedElements = new HashSet();
        this.selectedPinsBuffer = new ArrayList();
        this.connectionsBuffer = new ArrayList();
        this.visitedElements = new HashSet();
        this.elements = new ArrayList();
        this.elementsById = new LongSparseArray();
        this.labelGroups = labelGroups;

        // source holds the commands done, holder those undone; every command starts as done.
        AppInfoDataSource history = new AppInfoDataSource();
        history.data = this;
        history.source = new ArrayList();
        history.holder = new ArrayList();
        this.editState = history;
        this.context = context;
        this.interactive = interactive;

        for (int index = 0; index < commands.size(); index++) {
            this.editState.addComponent((Circuit) commands.get(index));
        }
        // The largest id is taken both before and after the undo replays, so ids of elements that
        // an undo removes still count; the increment below then puts maxId one above them all.
        if (!elements.isEmpty()) {
            for (int index = 0; index < elements.size(); index++) {
                CircuitElement element = (CircuitElement) elements.get(index);
                this.maxId = Math.max(this.maxId, element.componentId);
            }
        }
        // Takes back the last redoCount commands, which were undone when the circuit was saved.
        for (int step = 0; step < redoCount; step++) {
            undo();
        }

        if (!elements.isEmpty()) {
            for (int index = 0; index < elements.size(); index++) {
                CircuitElement element = (CircuitElement) elements.get(index);
                maxId = Math.max(maxId, element.componentId);
            }
        }
        this.maxId += 1L;
        for (int index = 0; index < links.size(); index++) {
            Link innerLink = (Link) links.get(index);
            PinInfo pinInfo = innerLink.info;
            WireNode wire = innerLink.wire;
            String name = pinInfo.name;
            InnerLink pinHit = (InnerLink) pinHitsByName.get(name);
            // Pins whose name no longer resolves inside are skipped and get no descriptor.
            Connectable target = pinHit.resolve(this);
            if (target == null) {
                continue;
            }
            components.add(innerLink);
            componentsByName.put(name, pinHit);
            // Listeners go both ways between the outer wire and the inner target, and the wire
            // starts from the target's current state.
            wire.addListener(target);
            target.addListener(wire);
            wire.setValue(target.getState());
        }
        ArrayList pinsList = components;
        int pinCount = pinsList.size();
        int i = 0;
        while (i < pinCount) {
            Object linkObj = pinsList.get(i);
            i++;
            Link link = (Link) linkObj;
            // Descriptors are copied from the kept links only, so their indexes match components.
            componentDescriptors.add(link.info.copy());
        }

        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(DrawableCache.spareId6);
        this.strokePaint.setStrokeWidth(DrawableCache.spareId3);
        this.fillPaint = new Paint();
        this.fillPaint.setColor(DrawableCache.spareId13);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.updatePinCounts();
        this.name2 = name2;
        // iconWidth goes down by one on each successful undo, and iconHeight copies it once all
        // replays are done.
        this.editState.iconHeight = this.editState.iconWidth;
    }

    @Override
    public final Pair computeSize() {
        int grid = this.gridSize;
        // Each side is at least six grid units, and the top and bottom pin counts set the first
        // value. Example: grid 20 with 8 top and 3 bottom pins gives max(120, 160) = 160.
        int verticalSize = Math.max(grid * 6, Math.max(this.topPinCount, this.bottomPinCount) * grid);
        int horizontalSize = Math.max(
                grid * 6, Math.max(this.leftPinCount, this.rightPinCount) * grid
        );
        int rotation = this.rotation;
        // At 90 or 270 degrees the two values swap, so the pair follows the rotated body.
        if (rotation != 90 && rotation != 270) {
            return new Pair(verticalSize, horizontalSize);
        } else {
            return new Pair(horizontalSize, verticalSize);
        }
    }

    @Override
    public final Pin getOutputPin() {
        return null;
    }

    /**
     * Returns the live components list, not a copy, so callers see later changes.
     */
    @Override
    public final ArrayList getPins() {
        return this.components;
    }

    public final void addElement(Circuit command) {
        this.editState.addComponent(command);
    }

    public final RectF getBoundingBox() {
        RectF rectF = new RectF();
        for (int index = 0; index < this.elements.size(); index++) {
            CircuitElement e = (CircuitElement) this.elements.get(index);
            // The first element, or any while the box is still zero-sized, resets the box to its
            // own edges before the merge; an empty element list leaves the box at zero.
            if (rectF.width() == 0.0F || rectF.height() == 0.0F) {
                rectF.set(e.left, e.top, e.right, e.bottom);
            }

            // Merges by smaller left, larger top, larger right and smaller bottom, so each edge
            // moves only in the same direction as the padding below.
            rectF.set(
                    Math.min(rectF.left, e.left),
                    Math.max(rectF.top, e.top),
                    Math.max(rectF.right, e.right),
                    Math.min(rectF.bottom, e.bottom)
            );
        }

        // Pads by one grid unit; with no elements the result is left -grid, right +grid, top
        // +grid, bottom -grid.
        rectF.left -= (float)this.gridSize;
        rectF.right += (float)this.gridSize;
        rectF.top += (float)this.gridSize;
        rectF.bottom -= (float)this.gridSize;
        return rectF;
    }

    /**
     * Passes the connected flag to every inner ClockSource and recurses into nested sub-circuits,
     * reaching clocks at any depth.
     */
    public final void updateOutputs(boolean connected) {
        for (int index = 0; index < this.elements.size(); index++) {
            CircuitElement element = (CircuitElement) this.elements.get(index);
            if (element instanceof ClockSource) {
                ((ClockSource)element).setConnected(connected, this);
                continue;
            }
            if (element instanceof SubCircuitElement) {
                ((SubCircuitElement)element).updateOutputs(connected);
            }
        }
    }

    /**
     * In interactive mode the winner goes by the order element hit, pin hit, nearest segment,
     * after the distance checks below, and the winning element is then reordered in the inner
     * list. Otherwise a point inside the body gives the nearest outer pin or the chip itself, and
     * anything outside gives null.
     */
    public final HitInfo pickTarget(int boardX, int boardY) {
        if (this.interactive) {
            ArrayList list = this.elements;
            HitInfo pinHit = null;
            HitInfo bestHit = null;
            double bestDistance = 2.147483647E9;
            HitInfo selectedSegmentHit = null;
            ElementHit elementHit = null;
            HitInfo elementHitCandidate = null;
            // Walk from the topmost element down, remembering the first pin, segment and element hits.
            for (int index = list.size() - 1; index >= 0; index--) {
                CircuitElement element = (CircuitElement) list.get(index);
                HitInfo hit;
                if (element instanceof ElbowConnector) {
                    double[] distance = {2.147483647E9};
                    ElbowConnector connector = (ElbowConnector) element;
                    hit = connector.pickSegment(boardX, boardY, distance);
                    if (hit != null) {
                        double segmentDistance = distance[0];
                        // Segments from connectors that are not drawn count only by nearness, and
                        // only until a segment of a drawn connector is found.
                        if (segmentDistance < bestDistance && selectedSegmentHit == null) {
                            bestHit = hit;
                            bestDistance = segmentDistance;
                        }
                        // A drawn connector's segment always takes over, even a farther one, and
                        // later plain segments can no longer replace it.
                        if (connector.drawn) {
                            bestHit = hit;
                            selectedSegmentHit = bestHit;
                            bestDistance = segmentDistance;
                        }
                    }
                } else if (element instanceof WireSegment) {
                    // A pin's own node answers through its element, as that element's named pin.
                    continue;
                } else {
                    hit = element.getPinAt(boardX, boardY);
                }
                if (hit != null) {
                    // Only the first hit of each kind, counting from the top, is kept; element
                    // hits whose element is a connector are left out here.
                    if (hit instanceof InnerLink) {
                        if (pinHit == null) {
                            pinHit = hit;
                        }
                    } else if (hit instanceof ElementHit && elementHitCandidate == null) {
                        ElementHit candidate = (ElementHit) hit;
                        if (!(candidate.element instanceof ElbowConnector)) {
                            elementHit = candidate;
                            elementHitCandidate = elementHit;
                        }
                    }
                }
            }
            // A pin whose target is an inner wire node loses to a segment closer than that node's
            // position; example: a segment at 3 and a node 5 away drops the pin.
            if (pinHit != null && bestHit != null) {
                Connectable target = ((InnerLink) pinHit).resolve(this);
                if (target instanceof WireNode) {
                    CircuitElement wire = (WireNode) target;
                    if (bestDistance < Math.hypot(boardX - wire.posX, boardY - wire.posY)) {
                        pinHit = null;
                    }
                }
            }
            // When a drawn segment was found, an element hit survives only if it is a wire node no
            // farther away than that segment.
            if (elementHitCandidate != null && selectedSegmentHit != null) {
                CircuitElement owner = elementHit.element;
                if (owner instanceof WireNode) {
                    CircuitElement wire = (WireNode) owner;
                    if (bestDistance < Math.hypot(boardX - wire.posX, boardY - wire.posY)) {
                        elementHitCandidate = null;
                    }
                } else {
                    elementHitCandidate = null;
                }
            }
            if (elementHitCandidate == null) {
                elementHitCandidate = pinHit;
            }
            if (elementHitCandidate != null) {
                bestHit = elementHitCandidate;
            }
            if (bestHit != null) {
                // Finds the element's index by matching componentId to bestHit.getId(); if none
                // matches, position equals the size and no reordering happens.
                int size = list.size();
                int position = 0;
                int index = 0;
                while (index < size) {
                    Object obj = list.get(index);
                    index++;
                    if (((CircuitElement) obj).componentId == bestHit.getId()) {
                        break;
                    }
                    position++;
                }
                // Pin hits move the element to the front of the list, other hits to the back.
                if (position < list.size()) {
                    if (bestHit == pinHit) {
                        list.add(0, (CircuitElement) list.remove(position));
                        return bestHit;
                    }
                    list.add((CircuitElement) list.remove(position));
                }
                return bestHit;
            }
        } else if (this.contains(boardX, boardY)) {
            // The nearest outer pin wins whenever findClosestPin returns one; the InnerLink
            // carries kind 0, this chip's id and the pin id.
            Pin pin = ChipComponent.findClosestPin(this.components, boardX, boardY);
            if (pin != null) {
                return new InnerLink(0, this.componentId, pin.getId());
            }
            return new ElementHit(this);
        }
        return null;
    }

    /**
     * Moves the newest command from source to holder and asks it to undo itself on this chip. On
     * success iconWidth drops by one and the board listener and view are refreshed; on failure
     * both lists are put back as they were. Example: with source [A, B, C], a successful call
     * leaves source [A, B] and holder [C].
     */
    public final boolean undo() {
        AppInfoDataSource history = this.editState;
        SubCircuitElement owner = (SubCircuitElement) history.data;
        ArrayList undoStack = (ArrayList) history.holder;
        ArrayList redoStack = (ArrayList) history.source;
        if (redoStack.isEmpty()) {
            return false;
        }

        Circuit command = (Circuit) redoStack.remove(redoStack.size() - 1);
        // If the add reports failure the command goes straight back, so nothing is lost.
        if (!undoStack.add(command)) {
            redoStack.add(command);
            return false;
        }

        if (command.undo(owner)) {
            history.iconWidth--;
            BoardView boardView = (BoardView) owner.context.boardView;
            BoardController listener = boardView.listener;
            if (listener != null) {
                listener.onUndoChanged();
            }

            boardView.invalidate();
            return true;
        }
        // Reversing the failed step restores both lists, keeping the command in source.
        redoStack.add(command);
        undoStack.remove(undoStack.size() - 1);
        return false;
    }

    /**
     * Builds a saved form from copies of the pin descriptors, pin records and label groups, plus
     * the command list and the count of undone commands.
     */
    @Override
    public final CircuitStrategy createAction(long id) {
        ArrayList descriptors = this.componentDescriptors;
        ArrayList pinInfos = new ArrayList(descriptors.size());
        HashMap records = new HashMap();
        for (int index = 0; index < descriptors.size(); index++) {
            pinInfos.add(((PinInfo) descriptors.get(index)).copy());
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.componentsByName.entrySet()) {
            String key = (String) entry.getKey();
            InnerLink value = (InnerLink) entry.getValue();
            records.put(key, value.copy(value.kind, value.elementId));
        }
        AppInfoDataSource history = this.editState;
        ArrayList redoStack = (ArrayList) history.source;
        ArrayList undoStack = (ArrayList) history.holder;
        // Commands in effect come first, then the holder list reversed: source [A, B] with holder
        // [D, C] gives [A, B, C, D] and count 2, and the constructor's two undo calls pop D and
        // then C, rebuilding holder [D, C].
        ArrayList commands = new ArrayList(redoStack);

        for (int index = undoStack.size() - 1; index >= 0; --index) {
            commands.add((Circuit) undoStack.get(index));
        }
        ArrayList labels = new ArrayList();
        for (int index = 0; index < labelGroups.size(); ++index) {
            LabelGroup group = (LabelGroup) labelGroups.get(index);
            labels.add(group.copy());
        }

        return new CircuitStrategy(
                id, posX, posY, name2, commands, pinInfos, records, undoStack.size(), labels
        );
    }

    @Override
    public final void draw2(Canvas canvas, boolean selected, boolean highlight) {
        // The shared stroke paint is recolored on each call, so its color follows the latest
        // selected flag.
        Paint stroke = this.strokePaint;
        if (selected) {
            stroke.setColor(DrawableCache.spareId7);
        } else {
            stroke.setColor(DrawableCache.spareId6);
        }

        ArrayList pins = this.components;
        if (pins != null) {
            // Pins are drawn before the rotation is applied, in board coordinates.
            for (int index = 0; index < pins.size(); index++) {
                drawPin(canvas, this.context, (Pin) pins.get(index), selected);
            }
        }

        if (this.rotation != 0) {
            canvas.save();
            // Body, overlay and pin labels are drawn rotated around the chip's centre; the save is
            // matched by the restore below, and both run only when rotation is not zero.
            canvas.rotate(this.rotation, this.posX, this.posY);
        }

        float offsetX = this.posX - this.getWidth() / 2.0F;
        float offsetY = this.posY - this.getHeight() / 2.0F;
        // Translating to the body's top-left lets the rectangles and the overlay draw from the
        // origin; the reverse translate follows before the labels.
        canvas.translate(offsetX, offsetY);
        float width = this.getWidth();
        float height = this.getHeight();
        // Integer division: a grid of 24 gives a corner radius of 4.
        float radius = this.gridSize / 5;
        canvas.drawRoundRect(0.0F, 0.0F, width, height, radius, radius, this.fillPaint);
        canvas.drawRoundRect(0.0F, 0.0F, this.getWidth(), this.getHeight(), radius, radius, stroke);
        Overlay overlay = this.renderer;
        if (overlay != null) {
            overlay.draw(canvas);
        }

        canvas.translate(-offsetX, -offsetY);
        if (pins != null) {
            for (int index = 0; index < pins.size(); index++) {
                CanvasText.drawPinLabels(canvas, (Pin) pins.get(index), this.rotation, this.posX, this.posY, this.getWidth(), this.getHeight());
            }
        }

        if (this.rotation != 0) {
            canvas.restore();
        }

        // Name text is drawn after the restore, so it stays upright; it falls back from name to
        // name2, then to label when name2 is empty.
        String text = this.name;
        if (text == null) {
            text = this.name2;
            if (TextUtils.isEmpty(text)) {
                text = this.label;
            }
        }

        CanvasText.drawBoldText(canvas, text, this.posX, this.posY, Paint.Align.CENTER);
    }

    @Override
    public final CircuitElement getElementById(long id) {
        return (CircuitElement) this.elementsById.get(id);
    }

    @Override
    public final BoardContext getBoard() {
        return this.context;
    }

    /**
     * Returns the outer wire of the first link with that name, or null; findOutputPin below does
     * the same lookup.
     */
    @Override
    public final Connectable findInputPin(String name) {
        for (int index = 0; index < this.components.size(); index++) {
            Link link = (Link) this.components.get(index);
            if (link.info.name.equals(name)) {
                return link.wire;
            }
        }

        return null;
    }

    @Override
    public final Connectable findOutputPin(String name) {
        for (int index = 0; index < this.components.size(); index++) {
            Link link = (Link) this.components.get(index);
            if (link.info.name.equals(name)) {
                return link.wire;
            }
        }

        return null;
    }

    @Override
    public final int getTypeIndex() {
        return 2;
    }

    /**
     * Each pin's node adds its own entries first, then two BoardCommands for this chip with codes
     * 2 and 3.
     */
    @Override
    public final void addInputPins(ArrayList list) {
        for (int index = 0; index < this.components.size(); index++) {
            ((Pin) this.components.get(index)).getNode().addInputPins(list);
        }

        list.add(new BoardCommand(2, this));
        list.add(new BoardCommand(3, this));
    }

    /**
     * Same as addInputPins, but the two chip commands are wrapped in BoardCommands with code 0.
     */
    @Override
    public final void addOutputPins(ArrayList list) {
        for (int index = 0; index < this.components.size(); index++) {
            ((Pin) this.components.get(index)).getNode().addOutputPins(list);
        }

        list.add(new BoardCommand(0, new BoardCommand(2, this)));
        list.add(new BoardCommand(0, new BoardCommand(3, this)));
    }

    @Override
    public final HitInfo getPinAt(int boardX, int boardY) {
        return this.pickTarget(boardX, boardY);
    }

    @Override
    public final void moveTo(float x, float y) {
        this.posX = x;
        this.posY = y;
        this.updatePins();
    }
}
