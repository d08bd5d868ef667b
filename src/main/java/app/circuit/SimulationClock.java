/*
 * Works out one handler delay that serves every registered Tickable. updatePeriod turns each rate
 * into a period in microseconds and combines the periods by greatest common divisor. It then
 * stores the delay in milliseconds, with a speed factor relating that delay to the exact period.
 */
package app.circuit;

import app.board.fragment.DispatchTask;

import android.os.Handler;

import java.util.ArrayList;

public final class SimulationClock {
    public final ArrayList tickables;

    public final Handler handler;
    public final int framesPerTick;

    public long period;
    public long startTime;
    public long elapsedTime;
    public boolean running;
    public boolean paused;
    public float speedFactor;
    public int delayMs;
    public final DispatchTask tickRunnable;

    public SimulationClock(Handler handler) {
        this.tickables = new ArrayList();
        this.speedFactor = 1.0F;
        this.tickRunnable = new DispatchTask(23, this);
        this.handler = handler;

        this.framesPerTick = 1;
    }

    public final void updatePeriod() {
        float previousPeriod = (float)this.period;
        this.period = 0L;
        this.elapsedTime = 0L;

        ArrayList list = this.tickables;
        for (int index = 0; index < list.size(); index++) {
            Tickable tickable = (Tickable) list.get(index);
            // Rate 100 with one frame per tick gives 1e6 / 100 = 10000 microseconds.
            long tickPeriod = (long)(1.0E6F / (tickable.getRate() * (float)this.framesPerTick));
            long current = this.period;
            // Common divisor of all tick periods.
            if (current != 0L) {
                if (tickPeriod == 0L) {
                    tickPeriod = current;
                } else {
                    // Euclid by remainder: 10000 and 4000 end at 2000.
                    while (tickPeriod != 0L) {
                        long remainder = current % tickPeriod;
                        current = tickPeriod;
                        tickPeriod = remainder;
                    }
                    tickPeriod = current;
                }
            }

            this.period = tickPeriod;
        }

        float newPeriod = (float)this.period;
        float periodMs = newPeriod / 1000.0F;
        int delay = this.delayMs = (int)periodMs;
        // Delays are floored at 16 ms; for a 2000 microsecond period, periodMs is 2, the delay
        // becomes 16 and speedFactor 8. With no tickables periodMs is 0 and the float division
        // makes speedFactor infinite.
        if (delay < 16) {
            this.delayMs = 16;
        }

        this.speedFactor = (float)this.delayMs / periodMs;
        // The runnable is reposted only when the period changed while running, replacing any
        // pending post.
        if (previousPeriod != newPeriod && this.running) {
            this.handler.removeCallbacks(this.tickRunnable);
            this.handler.postDelayed(this.tickRunnable, this.delayMs);
        }
    }
}
