package ref;

import android.graphics.PointF;

import app.circuit.component.GateBase;
import app.circuit.component.IntegratedChip;
import app.circuit.component.ModuleNode;
import app.circuit.component.TimerNode;
import app.circuit.component.UpdateTask;
import app.circuit.node.StateListener;

/**
 * Input-pin listener by kind: 5 demultiplexer, 6 gate, 7 multiplexer (each recomputes its element
 * and posts the update), 9 a timer's Trigger; kind 8 only holds a point.
 */
public final class PointRef implements StateListener {
    public final int kind;
    public final Object target;

    public PointRef(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Valid only for kind 8, whose target is a PointF; other targets throw ClassCastException.
     */
    public static PointF pointOf(PointRef ref) {
        return (PointF) ref.target;
    }

    @Override
    public void onValueChanged(boolean value) {
        switch (kind) {
            case 5: {
                ModuleNode demux = (ModuleNode) target;
                // Nothing is computed here; only the update is posted.
                demux.board.pushEvent(new UpdateTask(demux, 1));
                return;
            }
            case 6: {
                GateBase gate = (GateBase) target;
                // The output is evaluated when the input changes, so pending holds the result for
                // the inputs of this moment.
                gate.pending = gate.evaluate();
                gate.board.pushEvent(new UpdateTask(gate, 3));
                return;
            }
            case 7: {
                IntegratedChip mux = (IntegratedChip) target;
                mux.board.pushEvent(new UpdateTask(mux, 5));
                return;
            }
            case 9: {
                // Trigger: a rising edge starts the countdown; a pulse timer's output goes high at
                // once and falls when the time is up.
                TimerNode timer = (TimerNode) target;
                // A falling edge is ignored.
                if (value) {
                    // A trigger while the timer is running starts the time over from zero.
                    timer.ticker.elapsed = 0;
                    timer.ticker.progress = 0.0F;
                    timer.running = true;
                    // A repeating timer's output is left as it is here.
                    if (!timer.repeat) {
                        timer.setOutput(true);
                    }
                }
                return;
            }
            // Kind 8 and unknown kinds ignore input changes.
            default:
        }
    }
}
