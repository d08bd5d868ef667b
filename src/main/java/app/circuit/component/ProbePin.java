/*
 * Models a single-pin component: the one pin serves input lookups and is also what getOutputPin
 * returns, while findOutputPin returns null. The constructor leaves pin unset, so it must be
 * assigned before lookup, command building or hit testing. addOutputPins adds a BoardCommand of
 * kind 4 that addInputPins does not.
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

public final class ProbePin extends ChipComponent {
    public Pin2 pin;
    public boolean flag;

    public ProbePin(long j, float f, float f2, BoardContext boardContext) {
        super(j, f, f2, boardContext);
    }

    @Override
    public final Connectable findInputPin(String str) {
        // The name is ignored because there is only one pin.
        return this.pin.connectable;
    }

    @Override
    public final Connectable findOutputPin(String str) {
        return null;
    }

    @Override
    public final int getTypeIndex() {
        return 68;
    }

    @Override
    public final Pin getOutputPin() {
        return this.pin;
    }

    @Override
    public final ArrayList getPins() {
        // Returns null rather than a list holding the pin.
        return null;
    }

    @Override
    public final Record createAction(long j) {
        return new StrategyElement(j, this.posX, this.posY, 6);
    }

    @Override
    public final void addInputPins(ArrayList arrayList) {
        this.pin.addConnectActions(arrayList);
        arrayList.add(new BoardCommand(2, this));
    }

    @Override
    public final void addOutputPins(ArrayList arrayList) {
        this.pin.addListenerActions(arrayList);
        arrayList.add(new BoardCommand(0, new BoardCommand(2, this)));
        // This extra kind-4 command is added only on this path.
        arrayList.add(new BoardCommand(4, this));
    }

    @Override
    public final HitInfo getPinAt(int i, int i2) {
        Pin2 pin2 = this.pin;
        if (!contains(i, i2)) {
            return null;
        }
        // Touching the pin gives side 0 with the pin's name; elsewhere inside the bounds the whole
        // element is hit.
        if (ChipComponent.isTouching(pin2, i, i2)) {
            return new InnerLink(0, this.componentId, pin2.info.name);
        }
        return new ElementHit(this);
    }

    @Override
    public final void moveTo(float f, float f2) {
        this.posX = f;
        this.posY = f2;
        updatePins();
    }
}
