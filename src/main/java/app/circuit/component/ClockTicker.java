package app.circuit.component;

import app.circuit.Tickable;

/**
 * Tickable that asks the board to flip a clock's level once every half period.
 */
public final class ClockTicker implements Tickable {
    public final ClockSource clock;
    public final long halfPeriod;

    public ClockTicker(ClockSource clockSource) {
        this.clock = clockSource;
        // Microseconds per half cycle. For 1000 Hz: 1000000 / 1000 / 2 = 500. Fixed when the
        // ticker is built, so later frequency changes do not affect it. Above 500000 Hz it would
        // round down to 0, so it is kept at 1 or more.
        this.halfPeriod = Math.max(1L, (long) (1000000.0f / clockSource.frequency / 2.0f));
    }

    @Override
    public final float getRate() {
        // Two ticks per cycle, one for each edge.
        return this.clock.frequency * 2.0f;
    }

    @Override
    public final void onTick(long j) {
        // flip the clock output once every half period
        if (((int) (j % this.halfPeriod)) == 0) {
            ClockSource clockSource = this.clock;
            // Posts a task instead of toggling here, so the level changes when the board runs it.
            clockSource.board.pushEvent(new ClockToggle(clockSource, !clockSource.enabled));
        }
    }
}
