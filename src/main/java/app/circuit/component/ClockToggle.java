/*
 * Sets a clock's output level as a queued task: run stores the level in the clock's enabled field
 * and on its output node. getId returns the clock's uuid.
 */
package app.circuit.component;

import app.circuit.node.LogicNode;
import tasks.Task;

public final class ClockToggle implements Task {
    public final ClockSource clock;
    public final boolean level;

    public ClockToggle(ClockSource clockSource, boolean z) {
        this.clock = clockSource;
        this.level = z;
    }

    @Override
    public final void run() {
        ClockSource clockSource = this.clock;
        boolean z = this.level;
        clockSource.enabled = z;
        LogicNode logicNode = clockSource.outputPin;
        logicNode.value = z;
        logicNode.setValue(z);
    }

    @Override
    public final String getId() {
        return this.clock.uuid;
    }
}
