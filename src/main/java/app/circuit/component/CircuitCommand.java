/*
 * Implements an undoable editor command whose behaviour depends on kind. Kind 0 attaches a clock's
 * ticker; any other kind registers a sensor reader with the board's input manager. Each branch
 * checks and flips a flag on the owner, connected or changed, so repeated execute or undo calls
 * neither add nor remove twice. undo reverses the registration, and for clocks it stops and resets
 * the simulation clock once no tickables remain. redo simply runs execute again.
 */
package app.circuit.component;

import circuit.AudioRecorder;
import circuit.InputManager;
import app.circuit.SimulationClock;
import app.circuit.SubCircuitElement;
import app.circuit.Tickable;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import app.editor.Command;
import board.BoardController;
import consent.BoardContext;
import java.util.ArrayList;

public final class CircuitCommand implements Command {
    /**
     * A kind of 0 needs a ClockSource owner and a Tickable payload. Any other value needs a
     * MultiInputGate owner and a SensorReader payload, or the casts below throw
     * ClassCastException.
     */
    public final int kind;
    public final ChipComponent owner;
    public final Object payload;

    /**
     * The arguments come in the order owner, payload, kind, which is not the order of the fields.
     */
    public CircuitCommand(ChipComponent chipComponent, Object obj, int i) {
        this.kind = i;
        this.owner = chipComponent;
        this.payload = obj;
    }

    @Override
    public final boolean execute(SubCircuitElement subCircuitElement) {
        switch (this.kind) {
            case 0: {
                ClockSource clockSource = (ClockSource) this.owner;
                // ClockSource.setConnected uses the same connected flag, so a clock attached
                // through either path is not attached twice.
                if (!clockSource.connected) {
                    subCircuitElement.context.addUndoEntry((Tickable) this.payload);
                    clockSource.connected = true;
                }
                // Returns true whether or not anything changed.
                return true;
            }
            default: {
                MultiInputGate gate = (MultiInputGate) this.owner;
                if (!gate.changed) {
                    BoardContext boardContext = subCircuitElement.context;
                    SensorReader reader = (SensorReader) this.payload;
                    ((InputManager) boardContext.inputManager).addSensor(reader);
                    // Only readers reporting event kind -1004 notify the controller; undo uses the
                    // same value to decide on removal from the audio recorder.
                    if (reader.getEventKind() == -1004) {
                        BoardController controller = ((BoardView) boardContext.boardView).listener;
                        // The view may have no listener, in which case no notification is sent.
                        if (controller != null) {
                            controller.onReaderAdded();
                        }
                    }
                    gate.changed = true;
                }
                return true;
            }
        }
    }

    @Override
    public final boolean undo(SubCircuitElement subCircuitElement) {
        switch (this.kind) {
            case 0: {
                ClockSource clockSource = (ClockSource) this.owner;
                if (clockSource.connected) {
                    BoardContext boardContext = subCircuitElement.context;
                    Tickable tickable = (Tickable) this.payload;
                    SimulationClock simulationClock = (SimulationClock) boardContext.queue;
                    ArrayList tickables = simulationClock.tickables;
                    tickables.remove(tickable);
                    // Removing the last tickable stops the clock, sets its start and elapsed times
                    // to 0 and sets its speed factor to 1. Otherwise the period is recomputed from
                    // the tickables that remain.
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
                    clockSource.connected = false;
                }
                return true;
            }
            default: {
                MultiInputGate gate = (MultiInputGate) this.owner;
                if (gate.changed) {
                    BoardContext boardContext = subCircuitElement.context;
                    SensorReader reader = (SensorReader) this.payload;
                    InputManager eventQueue = (InputManager) boardContext.inputManager;
                    // Only -1004 readers are dropped from the recorder's listeners, and the
                    // recorder is stopped once that list is empty.
                    if (reader.getEventKind() == -1004) {
                        AudioRecorder bucket = eventQueue.recorder;
                        ArrayList readers = bucket.listeners;
                        readers.remove(reader);
                        if (readers.isEmpty()) {
                            bucket.stop();
                        }
                    }
                    // The reader is removed from sensors whatever its event kind, matching the
                    // unconditional addSensor in execute.
                    eventQueue.sensors.remove(reader);
                    gate.changed = false;
                }
                return true;
            }
        }
    }

    @Override
    public final boolean redo(SubCircuitElement subCircuitElement) {
        // There is only a default branch, so redo behaves like execute for every kind.
        switch (this.kind) {
            default:
                execute(subCircuitElement);
                return true;
        }
    }
}
