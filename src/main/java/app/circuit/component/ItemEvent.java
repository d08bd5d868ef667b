/*
 * Lamp element with a single pin. The pin field is assigned outside the constructor, and the pin
 * methods assume it is set. The pin serves as both the connect target and the output pin. Hit
 * tests report it by name, and the rest of the touch area selects the lamp.
 */
package app.circuit.component;

import java.util.ArrayList;

import app.circuit.node.Pin2;
import app.circuit.node.Pin;
import app.commands.BoardCommand;
import app.strategy.StrategyElement;
import consent.BoardContext;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import records.Record;
import signal.Connectable;

/**
 * Lamp: lit while its one input is high.
 */
public final class ItemEvent extends ChipComponent {
    public Pin2 pin;
    public boolean enabled;

    public ItemEvent(long id, float x, float y, BoardContext board) {
        super(id, x, y, board);
    }

    @Override
    public final Record createAction(long id) {
        // StrategyElement kind 8 is the lamp's saved form. It needs no pin info because the lamp
        // has only the one pin.
        return new StrategyElement(id, posX, posY, 8);
    }

    @Override
    public final Pin getOutputPin() {
        // Returns the lamp's only pin, even though that pin acts as its input.
        return pin;
    }

    @Override
    public final ArrayList getPins() {
        return null;
    }

    @Override
    public final Connectable findInputPin(String name) {
        // Returns the same pin whatever name is asked for.
        return pin.connectable;
    }

    @Override
    public final Connectable findOutputPin(String name) {
        return null;
    }

    @Override
    public final void addInputPins(ArrayList commands) {
        pin.addConnectActions(commands);
        // The pin's connect commands come before the lamp's own command, as in the latch base.
        commands.add(new BoardCommand(2, this));
    }

    @Override
    public final void addOutputPins(ArrayList commands) {
        pin.addListenerActions(commands);
        commands.add(new BoardCommand(0, new BoardCommand(2, this)));
    }

    @Override
    public final HitInfo getPinAt(int x, int y) {
        if (!contains(x, y)) {
            return null;
        }
        // Unlike IconModel, the hit reports the pin by name rather than by id.
        return isTouching(pin, x, y) ? new InnerLink(0, componentId, pin.info.name) : new ElementHit(this);
    }

    @Override
    public final void moveTo(float x, float y) {
        posX = x;
        posY = y;
        updatePins();
    }

    @Override
    public final int getTypeIndex() {
        return 12;
    }
}
