/*
 * Advances a running TimerNode from tick timestamps, adding up elapsed milliseconds and progress,
 * and acts on the node once seconds have passed.
 */
package app.circuit.component;

import render.RedrawRequest;
import app.circuit.Tickable;

public final class TimerTicker implements Tickable {
	public final TimerNode owner;
	public long lastTime;
	public long elapsed;
	public float progress;

	public TimerTicker(TimerNode owner) {
		this.owner = owner;
	}

	@Override
	public final float getRate() {
		return 40.0F;
	}

	@Override
	public final void onTick(long now) {
		TimerNode tgt = this.owner;
		TimerTicker tkr = tgt.ticker;
		if (!tgt.running) {
			// Tracking the time while idle keeps stopped periods out of the next delta.
			this.lastTime = now;
			return;
		} else {
			long dt = now - this.lastTime;
			if (dt < 0L) dt = 0L;

			this.elapsed += dt;
			this.lastTime = now;
			tgt.board.pushEvent(new RedrawRequest());
			long max = (long) (tgt.seconds * 1000);
			// Example: 1500 ms elapsed with seconds 3 gives progress 0.5.
			this.progress = (float) this.elapsed / (float) max;
			if (this.elapsed >= max) {
				// Without repeat, expiry drives the output low; otherwise it drives it high unless
				// reset is high.
				if (!tgt.repeat) {
					tgt.setOutput(false);
					tgt.running = false;
					tkr.progress = 0.0F;
					return;
				}

				// a high reset pin suppresses the output
				Object b = tgt.resetPin.value;
				if (b == null || !(Boolean) b) {
					tgt.setOutput(true);
				}
				tgt.running = false;
				tkr.progress = 0.0F;
			}
		}
	}
}
