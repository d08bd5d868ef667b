package callback;

import app.circuit.component.LookupGate;
import app.circuit.component.UpdateTask;
import app.circuit.node.StateListener;

/**
 * Listener of a PLA's inputs (kind 7): every change re-evaluates the tables.
 */
public final class Callback implements StateListener {
    public final int kind;
    public final LookupGate gate;

    public Callback(int kind, LookupGate gate) {
        this.kind = kind;
        this.gate = gate;
    }

    @Override
    public void onValueChanged(boolean value) {
        // The value is ignored. Each change queues a new evaluation instead of running it here.
        gate.board.pushEvent(new UpdateTask(gate, 6));
    }
}
