/*
 * A TimerNode that inherits all timing, pin and output behaviour and only reports type index 53
 * instead of 52.
 */
package app.circuit.component;

import consent.BoardContext;
import app.circuit.node.LogicNode;

import java.util.ArrayList;

public final class PulseTimerNode extends TimerNode {
	public PulseTimerNode(long id, float posX, float posY, boolean repeat, int seconds,
			ArrayList pins, LogicNode outputPin, BoardContext board) {
		super(id, posX, posY, repeat, seconds, pins, outputPin, board);
	}

	@Override
	public final int getTypeIndex() {
		return 53;
	}
}
