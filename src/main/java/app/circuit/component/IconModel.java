/*
 * Shared base for two-output storage elements. The constructor sorts the outputs into Q' and the
 * other output, and hooks a listener on every input. Preset and Clear are handled here, and every
 * other input goes to the subclass. The constructor then calls initPins so the subclass can find
 * its own pins. drive records the new bit and queues an update on the board. The remaining methods
 * list pins, look them up by name, hit-test them, collect board commands, and build a saveable
 * record from copies of the pin info.
 */
package app.circuit.component;

import java.util.ArrayList;

import app.circuit.node.Pin2;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import app.circuit.node.PinInfo;
import app.commands.BoardCommand;
import consent.BoardContext;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import records.Record;
import signal.Connectable;

/**
 * Base of latches and flip-flops: input pins, the outputs Q and Q', and the stored bit. Every
 * input change goes to onPinChanged, except that a high Preset sets and a high Clear resets the
 * element at once; drive posts the new outputs.
 */
public abstract class IconModel extends ChipComponent {
    public final ArrayList<Pin2> inputs;
    public final ArrayList<LogicNode> outputs;
    /**
     * Q' output. leftNode is the other output.
     */
    public LogicNode leftNode;
    public LogicNode rightNode;
    public boolean leftValue;
    public boolean rightValue;
    /**
     * The bit the JK toggle reads. It is set only by drive.
     */
    public boolean stored;

    public IconModel(long id, float x, float y, ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs, BoardContext board) {
        super(id, x, y, board);
        this.inputs = inputs;
        this.outputs = outputs;
        for (LogicNode output : outputs) {
            if ("Q'".equals(output.info.name)) {
                rightNode = output;
            } else {
                leftNode = output;
            }
        }
        for (Pin2 input : inputs) {
            // Each lambda captures its own input, so the change handler knows which pin fired.
            input.listener = value -> inputChanged(input);
        }
        // Runs inside the superclass constructor, before the subclass's own field initializers. A
        // subclass pin field given an initializer would overwrite what initPins assigned.
        initPins(inputs, outputs);
        updatePinCounts();
    }

    private void inputChanged(Pin2 pin) {
        boolean high = pin.value != null && (Boolean) pin.value;
        if ("Preset".equals(pin.info.name)) {
            // A low Preset or Clear does nothing, and it is not forwarded to onPinChanged.
            if (high) {
                drive(true, false);
            }
        } else if ("Clear".equals(pin.info.name)) {
            if (high) {
                drive(false, true);
            }
        } else {
            onPinChanged(pin);
        }
    }

    public abstract Record createRecord(long id, float x, float y, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos);

    public abstract void onPinChanged(Pin2 pin);

    public abstract void initPins(ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs);

    /** Stores q and posts q to Q and qNot to Q'. */
    public final void drive(boolean q, boolean qNot) {
        stored = q;
        leftValue = q;
        rightValue = qNot;
        // Outputs are not written directly. UpdateTask kind 4 is queued on the board, so the
        // change propagates through the board's event handling.
        board.pushEvent(new UpdateTask(this, 4));
    }

    @Override
    public final ArrayList getPins() {
        // Builds a fresh list each time, inputs first and then outputs, so callers can modify it
        // without touching the element.
        ArrayList pins = new ArrayList(inputs);
        pins.addAll(outputs);
        return pins;
    }

    @Override
    public final Pin getOutputPin() {
        return null;
    }

    @Override
    public final Connectable findInputPin(String name) {
        for (Pin2 pin : inputs) {
            // Returns the first pin with that name, or null if there is none.
            if (pin.info.name.equals(name)) {
                return pin.connectable;
            }
        }
        return null;
    }

    @Override
    public final Connectable findOutputPin(String name) {
        for (LogicNode pin : outputs) {
            if (pin.info.name.equals(name)) {
                return pin.connectable;
            }
        }
        return null;
    }

    @Override
    public final void addInputPins(ArrayList commands) {
        for (Pin2 pin : inputs) {
            pin.addConnectActions(commands);
        }
        for (LogicNode pin : outputs) {
            pin.addConnectActions(commands);
        }
        // The element's own command comes after all of its pins' commands.
        commands.add(new BoardCommand(2, this));
    }

    @Override
    public final void addOutputPins(ArrayList commands) {
        for (Pin2 pin : inputs) {
            pin.addListenerActions(commands);
        }
        for (LogicNode pin : outputs) {
            pin.addWireActions(commands);
        }
        // Pin listener and wire commands come first, then the element's command wrapped in a
        // kind-0 command.
        commands.add(new BoardCommand(0, new BoardCommand(2, this)));
    }

    @Override
    public final HitInfo getPinAt(int x, int y) {
        if (!contains(x, y)) {
            return null;
        }
        // Inputs are searched before outputs, so an input wins when both are in reach. A touch
        // inside the body that hits no pin selects the element.
        Pin input = findClosestPin(new ArrayList(inputs), x, y);
        if (input != null) {
            return new InnerLink(0, componentId, input.getId());
        }
        Pin output = findClosestPin(new ArrayList(outputs), x, y);
        if (output != null) {
            return new InnerLink(1, componentId, output.getId());
        }
        return new ElementHit(this);
    }

    @Override
    public final void moveTo(float x, float y) {
        posX = x;
        posY = y;
        // Pins are repositioned after the element's position changes, so they follow it.
        updatePins();
    }

    @Override
    public final Record createAction(long id) {
        ArrayList<PinInfo> inputInfos = new ArrayList<>(inputs.size());
        for (Pin2 pin : inputs) {
            // Each pin's info goes through copy(), so the record gets its own pin descriptions.
            inputInfos.add(pin.info.copy());
        }
        ArrayList<PinInfo> outputInfos = new ArrayList<>(outputs.size());
        for (LogicNode pin : outputs) {
            outputInfos.add(pin.info.copy());
        }
        return createRecord(id, posX, posY, inputInfos, outputInfos);
    }
}
