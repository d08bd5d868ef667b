/*
 * Turns a float array into node states, one entry per node in list order, and copies the raw
 * floats into outputs. createUpdater hands it to a SensorReader with code 2.
 */
package app.circuit.component;

import consent.BoardContext;
import app.circuit.node.LogicNode;

import java.util.ArrayList;

public final class ThresholdNode extends MultiInputGate {
	public float[] inputs3;
	public float[] outputs;

	public ThresholdNode(long id, float posX, float posY, ArrayList inputs3,
			BoardContext board) {
		super(id, posX, posY, inputs3, board);
	}

	@Override
	public final void update() {
		int idx = 0;
		for (Object o : this.inputs) {
			LogicNode node = (LogicNode) o;
			// Only values above zero are high: 0.0 and -0.5 are low, and 0.01 is high.
			boolean state = inputs3[idx] > 0.0F;
			if (state != node.state) {
				node.state = state;
				node.update(state);
			}
			this.outputs[idx] = inputs3[idx];
			idx++;
		}
	}

	@Override
	public final int getTypeIndex() {
		return 57;
	}

	@Override
	public final int getTypeCode() {
		return 3;
	}

	@Override
	public final SensorReader createUpdater() {
		return new SensorReader(this, 2);
	}
}
