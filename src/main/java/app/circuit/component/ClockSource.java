/*
 * Models a clock generator with one output pin and no inputs. The constructor builds a ClockTicker
 * from the current frequency and formats the frequency as a label. ClockToggle writes the current
 * output level to enabled, and ClockTicker reads it to choose the next level. connected records
 * whether the ticker is attached; setConnected and CircuitCommand kind 0 both read and flip this
 * flag, so they stay in step. addInputPins adds the pin's connect actions plus commands that
 * attach the clock, and addOutputPins adds the same two commands wrapped in BoardCommand kind 0.
 */
package app.circuit.component;

import app.commands.BoardCommand;
import app.circuit.SimulationClock;
import app.circuit.SubCircuitElement;
import app.circuit.Tickable;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import signal.Connectable;
import board.BoardController;
import consent.BoardContext;
import app.strategy2.GeneratorStrategy;
import records.Record;
import java.util.ArrayList;

public class ClockSource extends ChipComponent {
    public final LogicNode outputPin;
    public float frequency;
    public boolean enabled;
    public boolean connected;
    public Tickable source;
    public String label3;

    public ClockSource(long j, LogicNode logicNode, float f, float f2, float f3, BoardContext boardContext) {
        super(j, f, f2, boardContext);
        this.outputPin = logicNode;
        this.frequency = f3;
        // The ticker fixes its half period from the frequency at this moment.
        this.source = new ClockTicker(this);
        // The label is built once from the starting frequency and is not refreshed here when
        // frequency changes.
        this.label3 = formatFrequency(this.frequency);
        updatePinCounts();
    }

    /**
     * Divides by 1000 at most three times and picks the unit to match. For 2500000, the value
     * becomes 2500 kHZ and then 2.5 MHZ, giving "2.5MHZ". For 500, float concatenation gives
     * "500.0HZ".
     */
    public static String formatFrequency(float f) {
        String str;
        if (f >= 1000.0f) {
            f /= 1000.0f;
            str = "kHZ";
        } else {
            str = "HZ";
        }
        if (f >= 1000.0f) {
            f /= 1000.0f;
            str = "MHZ";
        }
        if (f >= 1000.0f) {
            f /= 1000.0f;
            str = "GHZ";
        }
        return f + str;
    }

    @Override
    public Connectable findInputPin(String str) {
        // The clock has no inputs, so the name is ignored and the result is always null.
        return null;
    }

    @Override
    public final Connectable findOutputPin(String str) {
        return this.outputPin.connectable;
    }

    @Override
    public int getTypeIndex() {
        return 18;
    }

    @Override
    public final Pin getOutputPin() {
        return this.outputPin;
    }

    @Override
    public ArrayList getPins() {
        // Returns null, not an empty list, because the clock has no input pins.
        return null;
    }

    @Override
    public Record createAction(long j) {
        // The record keeps the position and frequency but not the enabled or connected state.
        return new GeneratorStrategy(j, this.posX, this.posY, this.frequency);
    }

    @Override
    public void addInputPins(ArrayList arrayList) {
        this.outputPin.addConnectActions(arrayList);
        arrayList.add(new BoardCommand(2, this));
        arrayList.add(new CircuitCommand(this, this.source, 0));
    }

    @Override
    public void addOutputPins(ArrayList arrayList) {
        this.outputPin.addWireActions(arrayList);
        arrayList.add(new BoardCommand(0, new BoardCommand(2, this)));
        arrayList.add(new BoardCommand(0, new CircuitCommand(this, this.source, 0)));
    }

    @Override
    public HitInfo getPinAt(int i, int i2) {
        if (!contains(i, i2)) {
            return null;
        }
        LogicNode logicNode = this.outputPin;
        // Outside the bounds the result is null. On the output pin it is an InnerLink with side 1
        // and the pin's name; anywhere else it is the whole element.
        return ChipComponent.isTouching(logicNode, i, i2) ? new InnerLink(1, this.componentId, logicNode.info.name) : new ElementHit(this);
    }

    @Override
    public final void moveTo(float f, float f2) {
        this.posX = f;
        this.posY = f2;
        updatePins();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Performs the same attach and detach steps as CircuitCommand kind 0, but directly. A request
     * that matches the current state does nothing.
     */
    public final void setConnected(boolean z, SubCircuitElement subCircuitElement) {
        BoardContext boardContext = subCircuitElement.context;
        if (z && !this.connected) {
            boardContext.addUndoEntry(this.source);
            this.connected = true;
        } else {
            // This is reached when connecting an already connected clock or when disconnecting;
            // only disconnecting a connected clock goes on.
            if (z || !this.connected) {
                return;
            }
            Tickable tickable = this.source;
            SimulationClock simulationClock = (SimulationClock) boardContext.queue;
            ArrayList tickables = simulationClock.tickables;
            tickables.remove(tickable);
            if (tickables.isEmpty()) {
                // nothing left to tick: stop and reset the clock
                simulationClock.running = false;
                simulationClock.startTime = 0L;
                simulationClock.elapsedTime = 0L;
                simulationClock.speedFactor = 1.0f;
            } else {
                simulationClock.updatePeriod();
            }
            BoardController controller = ((BoardView) boardContext.boardView).listener;
            if (controller != null) {
                controller.onTickableRemoved();
            }
            this.connected = false;
        }
    }
}
