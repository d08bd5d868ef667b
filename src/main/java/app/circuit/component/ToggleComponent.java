/*
 * Provides a manual switch with one output node. A tap handled through isDraggable flips pressed
 * and queues an UpdateTask on the board. The node supplies the output connectable, the wiring
 * commands and the touch target for links.
 */
package app.circuit.component;

import consent.BoardContext;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import app.commands.BoardCommand;
import signal.Connectable;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import records.Record;
import app.strategy.StrategyElement;

import java.util.ArrayList;

public final class ToggleComponent extends ChipComponent {
    public boolean pressed;
    public LogicNode node;

    public ToggleComponent(long id, float x, float y, BoardContext board) {
        super(id, x, y, board);
    }

    @Override
    public Connectable findInputPin(String pinName) {
        return null;
    }

    @Override
    public Connectable findOutputPin(String pinName) {
        // Ignores the requested name and always returns the single node's connectable.
        return node.connectable;
    }

    @Override
    public Record createAction(long seq) {
        return new StrategyElement(seq, posX, posY, 11);
    }

    @Override
    public int getTypeIndex() {
        return 3;
    }

    @Override
    public void addInputPins(ArrayList pins) {
        // Node actions come before the component's own command, and addOutputPins keeps the same
        // order.
        node.addConnectActions(pins);
        pins.add(new BoardCommand(2, this));
    }

    @Override
    public void addOutputPins(ArrayList pins) {
        node.addWireActions(pins);
        pins.add(new BoardCommand(0, new BoardCommand(2, this)));
    }

    @Override
    public Pin getOutputPin() {
        return node;
    }

    @Override
    public ArrayList getPins() {
        return null;
    }

    @Override
    public boolean isDraggable() {
        // Each call toggles, so two calls for one gesture leave the state unchanged; the method
        // always returns true.
        pressed = !pressed;
        board.pushEvent(new UpdateTask(this, 8));
        return true;
    }

    @Override
    public HitInfo getPinAt(int x, int y) {
        LogicNode logicNode = node;
        if (contains(x, y)) {
            // A touch on the node inside the bounds links to that node by name. Elsewhere inside
            // the bounds it hits the whole element, and outside it returns null.
            if (isTouching(logicNode, x, y)) {
                return new InnerLink(1, componentId, logicNode.info.name);
            }
            return new ElementHit(this);
        }
        return null;
    }

    @Override
    public void moveTo(float x, float y) {
        posX = x;
        posY = y;
        updatePins();
    }
}
