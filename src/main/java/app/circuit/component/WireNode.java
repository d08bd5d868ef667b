/*
 * Joins connected elements at one point: it ORs the states of its listeners and pushes values back
 * out to them. Separate guards stop evaluation and propagation from re-entering through loops of
 * nodes. It has no area of its own, since its edges collapse to its position, and hit tests use a
 * fixed square around it.
 */
package app.circuit.component;

import android.graphics.Canvas;

import app.commands.BoardCommand;
import app.premium.CanvasText;
import app.premium.DrawableCache;
import connection.ConnectionPoint;
import element.CircuitElement;
import hit.ElementHit;
import hit.HitInfo;
import signal.Connectable;
import records.Record;
import consent.BoardContext;

import java.util.ArrayList;

public class WireNode extends CircuitElement implements Connectable {
    /**
     * Every connected Connectable; evaluate reads from these and propagate writes to them, so each
     * link works both ways.
     */
    public final ArrayList listeners;
    /**
     * Elements whose output commands are collected along with this node's in addOutputPins.
     */
    public final ArrayList children;

    /**
     * The last propagated value; getState does not read it but evaluates the listeners afresh.
     */
    public boolean value;
    public boolean evaluating;
    public boolean propagating;

    public WireNode(long componentId, float x, float y, BoardContext context) {
        super(componentId, x, y, context);

        listeners = new ArrayList();
        children = new ArrayList();

        hitMarginLeft = hitMarginTop = hitMarginRight = hitMarginBottom = 0;
        bottom = top = posY;
        right = left = posX;
    }

    // The re-entry guard stops evaluation from looping through connected nodes.
    public final Boolean evaluate() {
        if (evaluating) {
            return Boolean.FALSE;
        }

        evaluating = true;

        // True if any listener reports true, stopping at the first; with no listeners the result
        // is false.
        boolean result = false;

        ArrayList listeners = this.listeners;
        for (int i = 0, size = listeners.size(); i < size; i++) {
            Connectable listener = (Connectable) listeners.get(i);

            result = listener.getState();
            if (result) {
                break;
            }
        }

        evaluating = false;

        return result;
    }

    @Override
    public final boolean setValue(Boolean state) {
        return propagate(state);
    }

    /**
     * Sets value to state OR the listeners' states, then pushes it to every listener. A neighbour
     * that calls back while this runs gets false and no change, which ends loops between nodes.
     * state must not be null, since it is unboxed.
     */
    public final boolean propagate(Boolean state) {
        if (propagating) {
            return false;
        }

        propagating = true;

        value = state || evaluate();

        ArrayList listeners = this.listeners;
        for (int i = 0, size = listeners.size(); i < size; i++) {
            Connectable listener = (Connectable) listeners.get(i);
            listener.setValue(value);
        }

        propagating = false;

        return true;
    }

    @Override
    public final void removeListener(Connectable connectable) {
        if (connectable != null) {
            listeners.remove(connectable);
        }
    }

    @Override
    public final void addListener(Connectable connectable) {
        // Null and listeners already present by equals are ignored.
        if (connectable != null && !listeners.contains(connectable)) {
            listeners.add(connectable);
        }
    }

    @Override
    public final boolean hasListener(Connectable connectable) {
        ArrayList dependencies = listeners;

        for (int i = 0, size = dependencies.size(); i < size; i++) {
            Connectable item = (Connectable) dependencies.get(i);
            // Identity comparison, unlike the equals used by addListener and removeListener.
            if (connectable == item) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any pin name resolves to the node itself.
     */
    @Override
    public final Connectable findInputPin(String pinName) {
        return this;
    }

    @Override
    public final Connectable findOutputPin(String pinName) {
        return this;
    }

    @Override
    public final Boolean getState() {
        return evaluate();
    }

    @Override
    public final int getTypeIndex() {
        return 4;
    }

    @Override
    public void addInputPins(ArrayList outBindings) {
        outBindings.add(new BoardCommand(2, this));
    }

    /**
     * Adds one command per listener pairing this node with it, then the children's commands, then
     * this node's own command last.
     */
    @Override
    public void addOutputPins(ArrayList outBindings) {
        ArrayList targets = listeners;
        for (int i = 0, size = targets.size(); i < size; i++) {
            Connectable target = (Connectable) targets.get(i);

            ArrayList bindings = new ArrayList(2);
            bindings.add(this);
            bindings.add(target);

            outBindings.add(new BoardCommand(0, new BoardCommand(bindings)));
        }

        ArrayList children = this.children;
        for (int i = 0, size = children.size(); i < size; i++) {
            ((CircuitElement) children.get(i)).addOutputPins(outBindings);
        }

        outBindings.add(new BoardCommand(0, new BoardCommand(2, this)));
    }

    @Override
    public final HitInfo getPinAt(int rawX, int rawY) {
        // The hit area is a square of half-size spareId5 times 8 around the centre, with strict
        // edges: if that product is 16, a point exactly 16 away misses.
        float range = DrawableCache.spareId5 * 8;
        if (rawX > posX - range &&
                rawX < posX + range &&
                rawY > posY - range &&
                rawY < posY + range) {
            return new ElementHit(this);
        }

        return null;
    }

    @Override
    public final Record createAction(long id) {
        return new ConnectionPoint(id, posX, posY, false);
    }

    /**
     * Edges collapse to the point; ChipComponent.placePin overwrites them after this call for pin
     * nodes.
     */
    @Override
    public final void moveTo(float x, float y) {
        posX = x;
        posY = y;

        top = y;
        bottom = y;
        left = x;
        right = x;
    }

    @Override
    public final void draw2(Canvas canvas, boolean isSelected, boolean lightVersion) {
        CanvasText.drawNode(canvas, this, isSelected, isSelected);
    }
}
