/*
 * Applies a component's computed values to its output nodes as a queued task, with kind picking
 * both the component class and the work done. getId returns the target's uuid, and run casts
 * target to the class matching kind, so kind and target must agree or the cast throws
 * ClassCastException. Any kind outside 0 to 8 is treated as a TimerNode. Several branches update a
 * node only when its state differs.
 */
package app.circuit.component;

import app.circuit.node.Pin2;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import tasks.Task;

import java.util.ArrayList;
import java.util.HashSet;

public final class UpdateTask implements Task {
	public final int kind;
	public final ChipComponent target;

	public UpdateTask(ChipComponent target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final String getId() {
		switch (kind) {
			case 0:
				return ((ToggleNode) this.target).uuid;
			case 1:
				return ((ModuleNode) this.target).uuid;
			case 2:
				return ((Subcircuit) this.target).uuid;
			case 3:
				return ((GateBase) this.target).uuid;
			case 4:
				return ((IconModel) this.target).uuid;
			case 5:
				return ((IntegratedChip) this.target).uuid;
			case 6:
				return ((LookupGate) this.target).uuid;
			case 7:
				return ((MultiInputGate) this.target).uuid;
			case 8:
				return ((ToggleComponent) this.target).uuid;
			default:
				return ((TimerNode) this.target).uuid;
		}
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				ToggleNode tgt = (ToggleNode) target;
				tgt.toggle.state = tgt.on;
				tgt.toggle.update(tgt.on);
				return;
			}
			case 1: {
				ModuleNode tgt = (ModuleNode) target;
				ArrayList outputs = tgt.outputPins;
				ArrayList inputs = tgt.inputPins;
				// the high input pins form the binary index of the selected output
				int index = 0;
				int index1 = 0;
				for (Object o : inputs) {
					Object val = ((Pin2) o).value;
					// Example: inputs high, low, high give index 1 + 4 = 5, so outPin's value goes
					// to output 5 and every other high output is lowered.
					if (val != null && (Boolean) val) index += Math.pow(2.0, (double) index1);
					index1++;
				}
				tgt.scale = index;
				Boolean p = (Boolean) tgt.outPin.value;
				boolean value = p;
				// The outPin value is unboxed, so it must be set before this runs.
				LogicNode out = (LogicNode) outputs.get(index);
				if (value != out.state) {
					out.state = value;
					out.update(p);
				}
				for (Object o : outputs) {
					LogicNode n = (LogicNode) o;
					if (n == out) continue;
					if (n.state) {
						n.state = false;
						n.update(Boolean.FALSE);
					}
				}
				tgt.highlighted = value;
				tgt.moving = true;
				return;
			}
			case 2: {
				Subcircuit tgt = (Subcircuit) target;
				int index = 0;
				HashSet indx = (HashSet) tgt.lookup.get(tgt.tag);
				ArrayList outputs = tgt.outputPins;
				for (Object o : outputs) {
					LogicNode n = (LogicNode) o;
					// Output i is high exactly when the set stored under tag contains i.
					boolean value = indx.contains(index);
					if (value != n.state) {
						n.state = value;
						n.update(value);
					}
					index++;
				}
				tgt.dirty = true;
				return;
			}
			case 3: {
				GateBase tgt = (GateBase) target;
				// This writes and fires the output without comparing it with its current state.
				tgt.output.state = tgt.pending;
				tgt.output.update(tgt.pending);
				return;
			}
			case 4: {
				IconModel tgt = (IconModel) target;
				// The left and right nodes are compared and fired independently.
				if (tgt.leftValue != tgt.leftNode.state) {
					tgt.leftNode.state = tgt.leftValue;
					tgt.leftNode.update(tgt.leftValue);
				}
				if (tgt.rightValue != tgt.rightNode.state) {
					tgt.rightNode.state = tgt.rightValue;
					tgt.rightNode.update(tgt.rightValue);
				}
				return;
			}
			case 5: {
				IntegratedChip tgt = (IntegratedChip) target;
				// the high select pins form the binary index of the routed input
				int index = 0;
				int index1 = 0;
				for (Object o : tgt.outputs) {
					Object val = ((Pin2) o).value;
					// Example: select pins low, high give index 2, so inputs.get(2) is routed to
					// outputNode.
					if (val != null && (Boolean) val) index += Math.pow(2.0, (double) index1);
					index1++;
				}
				tgt.layoutIndex = index;
				Pin2 pin = (Pin2) tgt.inputs.get(index);
				Boolean p = (Boolean) pin.value;
				boolean value = p;
				if (value != tgt.outputNode.state) {
					tgt.outputNode.state = value;
					tgt.outputNode.update(p);
				}
				tgt.active = value;
				tgt.highlighted = true;
				return;
			}
			case 6: {
				LookupGate tgt = (LookupGate) target;
				ArrayList outputs = tgt.outputs;
				int index = 0;
				for (Object o : outputs) {
					LogicNode n = (LogicNode) o;
					// an output is high when one of its rows has selected literals that all hold;
					// even literals read an input directly, odd ones read it negated
					boolean value = false;
					int i = 0;
					while (i < tgt.tableB.length) {
						// Only rows marked for this output in tableB are tried.
						if (tgt.tableB[i][index]) {
							boolean f = false;
							int j = 0;
							while (j < tgt.tableA[i].length) {
								if (tgt.tableA[i][j]) {
									// Example: j = 3 reads input 1 negated; a row with no selected
									// literal leaves f false and never raises the output.
									boolean value1 = j % 2 == 0;
									Object value2 = ((Pin2) tgt.inputs.get(j / 2)).value;
									f = value2 != null && (Boolean) value2;
									if (!value1) f = !f;
									if (!f) {
										break;
									}
								}
								j++;
							}
							if (f) {
								value = true;
								break;
							}
						}
						i++;
					}
					if (value != n.state) {
						n.state = value;
						n.update(value);
					}
					index++;
				}
				tgt.visible = true;
				return;
			}
			case 7: {
				MultiInputGate tgt = (MultiInputGate) target;
				tgt.update();
				tgt.scheduled = true;
				return;
			}
			case 8: {
				ToggleComponent tgt = (ToggleComponent) target;
				tgt.node.state = tgt.pressed;
				tgt.node.update(tgt.pressed);
				return;
			}
			default: {
				TimerNode tgt = (TimerNode) target;
				boolean value = tgt.outputState;
				if (value != tgt.outputPin.state) {
					// settled is set only when the pin really changes, so a call whose value
					// already matches the pin leaves the timer unsettled.
					tgt.enabled = value;
					tgt.outputPin.state = value;
					tgt.outputPin.update(value);
					tgt.settled = true;
				}
			}
		}
	}
}
