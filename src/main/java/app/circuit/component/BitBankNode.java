/*
 * Copies a boolean array onto the element's nodes, one entry per node in list order, and mirrors
 * each entry into outputs. createUpdater hands this element to a SensorReader with code 9.
 */
package app.circuit.component;

import consent.BoardContext;
import app.circuit.node.LogicNode;

import java.util.ArrayList;

public final class BitBankNode extends MultiInputGate {
	public boolean[] inputs2;
	public boolean[] outputs;

	public BitBankNode(long id, float posX, float posY, ArrayList inputs2,
			BoardContext board) {
		super(id, posX, posY, inputs2, board);
	}

	@Override
	public final void update() {
		int idx = 0;
		for (Object o : this.inputs) {
			LogicNode node = (LogicNode) o;
			// A node is updated only when its state differs, so unchanged entries fire nothing.
			if (inputs2[idx] != node.state) {
				node.state = inputs2[idx];
				node.update(inputs2[idx]);
			}
			this.outputs[idx] = inputs2[idx];
			idx++;
		}
	}

	@Override
	public final int getTypeIndex() {
		return 64;
	}

	@Override
	public final int getTypeCode() {
		return 9;
	}

	@Override
	public final SensorReader createUpdater() {
		return new SensorReader(this, 9);
	}
}
