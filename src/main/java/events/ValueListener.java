package events;

import app.circuit.component.TimerNode;
import app.circuit.node.StateListener;

/**
 * Listener of a timer's reset input (kind 8): a high reset stops the timer and drives it low.
 */
public final class ValueListener implements StateListener {
    public final int kind;
    public final TimerNode timer;

    public ValueListener(int kind, TimerNode timer) {
        this.kind = kind;
        this.timer = timer;
    }

    @Override
    public void onValueChanged(boolean value) {
        // Only a high value acts. A low value leaves the timer as the reset left it.
        if (value) {
            timer.running = false;
            // Clears elapsed and progress before driving the output low.
            timer.ticker.elapsed = 0;
            timer.ticker.progress = 0.0F;
            timer.setOutput(false);
        }
    }
}
