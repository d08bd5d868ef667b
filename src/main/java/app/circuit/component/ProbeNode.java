/*
 * A single-pin chip component whose one Pin2 is both the output reported by getOutputPin and the
 * target of every input lookup, whatever the name. getPins returns null, and findOutputPin always
 * returns null. It serialises as StrategyElement kind 12. addOutputPins appends the pin's listener
 * actions, the wrapped code-2 command, and then a code-7 BoardCommand for this component.
 */
package app.circuit.component;

import app.commands.BoardCommand;
import app.strategy.StrategyElement;
import app.circuit.node.Pin;
import app.circuit.node.Pin2;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import signal.Connectable;
import consent.BoardContext;
import records.Record;

import java.util.ArrayList;

public final class ProbeNode extends ChipComponent {
    public Pin2 pin;
    public boolean enabled;

    public ProbeNode(long componentId, float x, float y, BoardContext board) {
        super(componentId, x, y, board);
    }

    @Override
    public final Record createAction(long id) {
        // Only id, position and kind 12 are recorded.
        return new StrategyElement(id, this.posX, this.posY, 12);
    }

    @Override
    public final Pin getOutputPin() {
        return this.pin;
    }

    @Override
    public final void addOutputPins(ArrayList commands) {
        // Listener actions come first, then the wrapped component command, then the code-7
        // command, which is the only extra step beyond the connect side.
        this.pin.addListenerActions(commands);
        commands.add(new BoardCommand(0, new BoardCommand(2, this)));
        commands.add(new BoardCommand(7, this));
    }

    @Override
    public final Connectable findOutputPin(String name) {
        return null;
    }

    @Override
    public final void moveTo(float x, float y) {
        this.posX = x;
        this.posY = y;
        updatePins();
    }

    @Override
    public final ArrayList getPins() {
        return null;
    }

    @Override
    public final HitInfo getPinAt(int x, int y) {
        Pin2 inputPin = this.pin;
        if (contains(x, y)) {
            // Touching the pin gives link kind 0 keyed by its name; elsewhere inside the body
            // gives an ElementHit; outside gives null.
            return isTouching(inputPin, x, y) ? new InnerLink(0, this.componentId, inputPin.info.name) : new ElementHit(this);
        }
        return null;
    }

    @Override
    public final Connectable findInputPin(String name) {
        // The name is ignored, so every lookup, including one with null, returns the single pin,
        // which must be set.
        return this.pin.connectable;
    }

    @Override
    public final void addInputPins(ArrayList commands) {
        this.pin.addConnectActions(commands);
        // The pin's connect actions always precede the component command.
        commands.add(new BoardCommand(2, this));
    }

    @Override
    public final int getTypeIndex() {
        return 66;
    }
}
