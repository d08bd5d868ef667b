/*
 * Drives a timed output from a Trigger pin and a reset pin, with a TimerTicker as its clock source
 * doing the counting. Output changes never touch the pin directly. setOutput stores outputState
 * and queues an UpdateTask of kind 9, which later copies it to the output pin, sets enabled and
 * marks the node settled. The label is rebuilt from baseLabel whenever seconds changes.
 */
package app.circuit.component;

import consent.BoardContext;
import ref.PointRef;
import events.ValueListener;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import app.circuit.node.Pin2;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import app.circuit.node.PinInfo;
import records.Record;
import app.strategy2.TimerStrategy;
import util.BoolArrays;
import signal.Connectable;

import java.util.ArrayList;

public class TimerNode extends ClockSource {
	public final String baseLabel;
	public final TimerTicker ticker;
	public final boolean repeat;
	public int seconds;
	public Pin2 startPin;
	public Pin2 resetPin;
	public final ArrayList pins;
	public boolean running;
	public boolean outputState;
	/**
	 * Starts true; setOutput clears it, and the queued task sets it again only once the pin
	 * actually changes.
	 */
	public boolean settled = true;

	public TimerNode(long id, float posX, float posY, boolean repeat, int seconds,
			ArrayList pins, LogicNode outputPin, BoardContext board) {
		super(id, outputPin, posX, posY, 0.0F, board);
		this.pins = pins;
		this.repeat = repeat;
		this.seconds = seconds;

		// The pin named Trigger becomes startPin and any other pin becomes resetPin, the last one
		// winning if there are several. Both must end up set before the listeners below are
		// attached.
		for (Object o : pins) {
			Pin2 pin = (Pin2) o;
			if ("Trigger".equals(pin.info.name)) this.startPin = pin;
			else this.resetPin = pin;
		}

		this.resetPin.listener = new ValueListener(8, this);
		this.startPin.listener = new PointRef(9, this);
		this.ticker = new TimerTicker(this);
		this.source = this.ticker;
		this.updatePinCounts();
		// Kept from the label the base constructor made, so setSeconds can put a new time in front
		// of it; for example, seconds 5 formats 5000 milliseconds.
		this.baseLabel = this.label;
		this.label = BoolArrays.formatTime(this.seconds * 1000) + " " + this.baseLabel;
	}

	@Override
	public final ArrayList getPins() {
		return this.pins;
	}

	@Override
	public final boolean isEnabled() {
		// Reports the pending outputState, which can run ahead of the pin until the queued task
		// has run.
		return this.outputState;
	}

	public final void setOutput(boolean value) {
		// enabled changes only when the task runs, so while a change is still pending, further
		// calls keep queueing tasks.
		if (value != this.enabled || !this.settled) {
			this.outputState = value;
			this.settled = false;
			UpdateTask updater = new UpdateTask(this, 9);
			this.board.pushEvent(updater);
		}
	}

	public final void setSeconds(int seconds) {
		this.seconds = seconds;
		this.label = BoolArrays.formatTime(this.seconds * 1000) + " " + this.baseLabel;
		// Changing the duration stops any run, clears the progress bar and forces the output low.
		this.running = false;
		this.ticker.progress = 0.0F;
		this.setOutput(false);
	}

	@Override
	public final Record createAction(long id) {
		ArrayList pins = new ArrayList<>(2);
		PinInfo info = this.startPin.info;
		pins.add(new PinInfo(info.position, info.countPosition, info.name, info.showText));

		info = this.resetPin.info;
		pins.add(new PinInfo(info.position, info.countPosition, info.name, info.showText));
		info = this.outputPin.info;
		PinInfo outPinInfo = new PinInfo(info.position, info.countPosition, info.name, info.showText);
		return new TimerStrategy(id, this.posX, this.posY, this.repeat, this.seconds, pins, outPinInfo);
	}

	@Override
	public final Connectable findInputPin(String name) {
		for (Object o : this.pins) {
			Pin2 pin = (Pin2) o;
			if (pin.info.name.equals(name)) {
				return pin.connectable;
			}
		}
		return null;
	}

	@Override
	public int getTypeIndex() {
		return 52;
	}

	@Override
	public final void addInputPins(ArrayList pins) {
		this.startPin.addConnectActions(pins);
		this.resetPin.addConnectActions(pins);
		super.addInputPins(pins);
	}

	@Override
	public final void addOutputPins(ArrayList pins) {
		this.startPin.addListenerActions(pins);
		this.resetPin.addListenerActions(pins);
		super.addOutputPins(pins);
	}

	@Override
	public final HitInfo getPinAt(int x, int y) {
		if (this.contains(x, y)) {
			LogicNode node = this.outputPin;
			if (isTouching(node, x, y)) {
				String name = node.info.name;
				return new InnerLink(1, this.componentId, name);
			} else {
				Pin2 pin = this.startPin;
				if (isTouching(pin, x, y)) {
					String name = pin.info.name;
					return new InnerLink(0, this.componentId, name);
				} else {
					pin = this.resetPin;
					if (isTouching(pin, x, y)) {
						String name = pin.info.name;
						return new InnerLink(0, this.componentId, name);
					} else {
						return new ElementHit(this);
					}
				}
			}
		}

		return null;
	}
}
