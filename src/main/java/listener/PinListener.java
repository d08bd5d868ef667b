/*
 * Turns a change on one of an element's input pins into that element's new state. The element is
 * stored untyped and cast by kind, so each kind must be paired with its matching element class or
 * the cast throws. Kind 5 also posts an update task to the board, and the default branch plays a
 * sound only on a real change.
 */
package listener;

import app.circuit.component.ContainerNode;
import app.circuit.component.ItemEvent;
import app.circuit.component.OutputNode;
import app.circuit.component.Subcircuit;
import app.circuit.component.UpdateTask;
import app.circuit.node.Pin2;
import app.circuit.node.StateListener;

/**
 * Input-pin listener by kind: 4 RGB light (colour from R, G, B), 5 BCD decoder (digit from A..D,
 * A lowest), 6 lamp, 9 buzzer.
 */
public final class PinListener implements StateListener {
    public final int kind;
    public final Object element;

    public PinListener(int kind, Object element) {
        this.kind = kind;
        this.element = element;
    }

    /**
     * A missing pin, or a pin with no value yet, counts as low.
     */
    private static boolean high(Pin2 pin) {
        return pin != null && pin.value != null && (Boolean) pin.value;
    }

    @Override
    public void onValueChanged(boolean value) {
        switch (kind) {
            case 4: {
                ContainerNode light = (ContainerNode) element;
                // Example: with R and B high and G low, the slot is 4 | 1 = 5.
                light.slot = (high(light.pinA) ? 4 : 0) | (high(light.pinB) ? 2 : 0) | (high(light.pinC) ? 1 : 0);
                return;
            }
            case 5: {
                Subcircuit decoder = (Subcircuit) element;
                int digit = 0;
                for (int i = 0; i < decoder.inputPins.size(); i++) {
                    if (high((Pin2) decoder.inputPins.get(i))) {
                        // Input pin i sets bit i, so pins 0 and 2 high give digit 5.
                        digit |= 1 << i;
                    }
                }
                decoder.tag = digit;
                decoder.board.pushEvent(new UpdateTask(decoder, 2));
                return;
            }
            case 6:
                ((ItemEvent) element).enabled = value;
                return;
            default: {
                OutputNode buzzer = (OutputNode) element;
                // Guarded so that a repeated value neither restarts nor stops the sound again.
                if (buzzer.enabled != value) {
                    buzzer.enabled = value;
                    buzzer.board.playSoundFor(4, value);
                }
            }
        }
    }
}
