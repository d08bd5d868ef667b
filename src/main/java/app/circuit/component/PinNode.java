/*
 * A single-pin chip component whose final type field picks between two variants. type 0 serialises
 * as StrategyElement kind 0 and reports type index 23; every other value gives kind 1 and index
 * 24. All other methods run identical code in both switch branches. The LogicNode pin is purely an
 * output: it is returned by getOutputPin and by findOutputPin for any name, it is hit-tested as
 * link kind 1, and it contributes wire actions rather than listener actions. findInputPin always
 * returns null.
 */
package app.circuit.component;

import app.commands.BoardCommand;
import app.strategy.StrategyElement;
import app.circuit.node.LogicNode;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import signal.Connectable;
import consent.BoardContext;
import records.Record;
import app.circuit.node.Pin;

import java.util.ArrayList;

public final class PinNode extends ChipComponent {
    /**
     * Fixed at construction; only 0 is distinguished, so a value such as 5 behaves exactly like 1.
     */
    public final int type;
    /**
     * Must be set before any method other than createAction and getTypeIndex runs, since every
     * other switch branch dereferences it.
     */
    public LogicNode pin;

    public PinNode(long componentId, float x, float y, BoardContext board, int type) {
        super(componentId, x, y, board);
        this.type = type;
    }

    @Override
    public final Record createAction(long id) {
        // The record holds only id, position and kind; the pin is not serialised.
        switch (this.type) {
            case 0:
                return new StrategyElement(id, this.posX, this.posY, 0);
            default:
                return new StrategyElement(id, this.posX, this.posY, 1);
        }
    }

    @Override
    public final Pin getOutputPin() {
        switch (this.type) {
            case 0:
                return this.pin;
            default:
                return this.pin;
        }
    }

    @Override
    public final void addOutputPins(ArrayList commands) {
        switch (this.type) {
            case 0:
                // Wire actions, the same call ModuleNode uses for its outputs, are followed by the
                // wrapped code-2 component command.
                this.pin.addWireActions(commands);
                commands.add(new BoardCommand(0, new BoardCommand(2, this)));
                return;
            default:
                this.pin.addWireActions(commands);
                commands.add(new BoardCommand(0, new BoardCommand(2, this)));
                return;
        }
    }

    @Override
    public final Connectable findOutputPin(String name) {
        switch (this.type) {
            case 0:
                // The name argument is ignored; every lookup returns the single pin's connectable.
                return this.pin.connectable;
            default:
                return this.pin.connectable;
        }
    }

    @Override
    public final void moveTo(float x, float y) {
        switch (this.type) {
            case 0:
                this.posX = x;
                this.posY = y;
                updatePins();
                return;
            default:
                this.posX = x;
                this.posY = y;
                updatePins();
                return;
        }
    }

    @Override
    public final ArrayList getPins() {
        return null;
    }

    @Override
    public final HitInfo getPinAt(int x, int y) {
        switch (this.type) {
            case 0: {
                LogicNode node = this.pin;
                if (contains(x, y)) {
                    // Link kind 1 marks the output side, keyed by the pin's name; a point inside
                    // the body but off the pin yields an ElementHit.
                    return isTouching(node, x, y) ? new InnerLink(1, this.componentId, node.info.name) : new ElementHit(this);
                }
                return null;
            }
            default: {
                LogicNode node = this.pin;
                if (contains(x, y)) {
                    return isTouching(node, x, y) ? new InnerLink(1, this.componentId, node.info.name) : new ElementHit(this);
                }
                return null;
            }
        }
    }

    @Override
    public final Connectable findInputPin(String name) {
        // No input side exists, so the lookup fails for every name and both types.
        switch (this.type) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void addInputPins(ArrayList commands) {
        switch (this.type) {
            case 0:
                // Connect actions come before the plain code-2 component command, the same order
                // as the other components.
                this.pin.addConnectActions(commands);
                commands.add(new BoardCommand(2, this));
                return;
            default:
                this.pin.addConnectActions(commands);
                commands.add(new BoardCommand(2, this));
                return;
        }
    }

    @Override
    public final int getTypeIndex() {
        // The type index follows the type field directly: 0 gives 23 and anything else gives 24.
        switch (this.type) {
            case 0:
                return 23;
            default:
                return 24;
        }
    }
}
