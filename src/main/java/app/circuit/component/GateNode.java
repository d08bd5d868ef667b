/*
 * Evaluates one of five gate behaviours chosen by kind over Pin2 inputs, and maps the same kind to
 * an icon size, a type index and the record built by createAction. The constructor relabels the
 * element from the type index via DrawableCache.indexToLayoutId, so getTypeIndex must cover every
 * kind in use. In kinds 2 and above, an input whose value is null counts as low.
 */
package app.circuit.component;

import android.util.Pair;

import app.premium.DrawableCache;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;
import consent.BoardContext;
import circuit.gate.LogicGate;
import app.circuit.node.Pin2;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import app.circuit.node.PinInfo;
import records.Record;

import java.util.ArrayList;

public final class GateNode extends GateBase {
	/**
	 * Selects the behaviour in every switch; any value outside 0 to 3 takes the default branches.
	 */
	public final int kind;

	public GateNode(long id, float posX, float posY, ArrayList inputPins, LogicNode output,
			BoardContext board, int kind) {
		super(id, posX, posY, inputPins, output, board);
		this.kind = kind;
		// The base constructor named the element before kind was set; name it after its own type.
		this.label = ((BoardView) board.boardView).getContext().getString(DrawableCache.indexToLayoutId.get(getTypeIndex())) + " " + id;
	}

	@Override
	public Pair computeSize() {
		// Kinds 1 and 3 use fixed icon sizes 11 and 7; other kinds fall back to the base size.
		switch (kind) {
			case 1:
				return this.board.getIconSize(11);
			case 3:
				return this.board.getIconSize(7);
			default:
				return super.computeSize();
		}
	}

	@Override
	public final boolean evaluate() {
		switch (kind) {
			case 0: {
				// only the first input is read; an unset input counts as high
				for (Object o : inputs) {
					Object value = ((Pin2) o).value;
					return value == null || (Boolean) value;
				}
				return false;
			}
			// Returns the negation of the first input, but true when that input is null; with no
			// inputs the result is false.
			case 1: {
				for (Object o : inputs) {
					Object value = ((Pin2) o).value;
					return value == null || !(Boolean) value;
				}
				return false;
			}
			// High only when all inputs are high; null counts as low, and an empty input list
			// gives true.
			case 2: {
				for (Object o : inputs) {
					Object value = ((Pin2) o).value;
					if (value == null || !(Boolean) value) return false;
				}
				return true;
			}
			case 3: {
				// low only when exactly one input is high
				boolean any = false;
				// Example: inputs high, low, high set any on the first input and return true on
				// the third; a single high input leaves any true and returns false.
				for (Object o : inputs) {
					Object value = ((Pin2) o).value;
					if (value == null || !(Boolean) value) continue;
					if (any) return true;
					any = true;
				}
				return !any;
			}
			default: {
				// high only when exactly one input is high
				boolean any = false;
				// Example: one high input returns true, a second high one returns false at once,
				// and none returns false.
				for (Object o : inputs) {
					Object value = ((Pin2) o).value;
					if (value == null || !(Boolean) value) continue;
					if (any) return false;
					any = true;
				}
				return any;
			}
		}
	}

	@Override
	public final Record createAction(long id) {
		// Each branch copies the input and output PinInfo into fresh objects and differs only in
		// the gate code given to LogicGate: 1, 4, 6, 7 or 8 for kinds 0 to 3 and the default.
		ArrayList pins;
		PinInfo outPinInfo;
		switch (kind) {
			case 0: {
				pins = new ArrayList<>(inputs.size());
				for (Object o : inputs) {
					PinInfo info = ((Pin2) o).info;
					pins.add(new PinInfo(info.position, info.countPosition, info.name, info.showText));
				}
				PinInfo info = output.info;
				outPinInfo = new PinInfo(info.position, info.countPosition, info.name, info.showText);
				return new LogicGate(id, posX, posY, pins, outPinInfo, 1);
			}
			case 1: {
				pins = new ArrayList<>(inputs.size());
				for (Object o : inputs) {
					PinInfo info = ((Pin2) o).info;
					pins.add(new PinInfo(info.position, info.countPosition, info.name, info.showText));
				}
				PinInfo info = output.info;
				outPinInfo = new PinInfo(info.position, info.countPosition, info.name, info.showText);
				return new LogicGate(id, posX, posY, pins, outPinInfo, 4);
			}
			case 2: {
				pins = new ArrayList<>(inputs.size());
				for (Object o : inputs) {
					PinInfo info = ((Pin2) o).info;
					pins.add(new PinInfo(info.position, info.countPosition, info.name, info.showText));
				}
				PinInfo info = output.info;
				outPinInfo = new PinInfo(info.position, info.countPosition, info.name, info.showText);
				return new LogicGate(id, posX, posY, pins, outPinInfo, 6);
			}
			case 3: {
				pins = new ArrayList<>(inputs.size());
				for (Object o : inputs) {
					PinInfo info = ((Pin2) o).info;
					pins.add(new PinInfo(info.position, info.countPosition, info.name, info.showText));
				}
				PinInfo info = output.info;
				outPinInfo = new PinInfo(info.position, info.countPosition, info.name, info.showText);
				return new LogicGate(id, posX, posY, pins, outPinInfo, 7);
			}
			default: {
				pins = new ArrayList<>(inputs.size());
				for (Object o : inputs) {
					PinInfo info = ((Pin2) o).info;
					pins.add(new PinInfo(info.position, info.countPosition, info.name, info.showText));
				}
				PinInfo info = output.info;
				outPinInfo = new PinInfo(info.position, info.countPosition, info.name, info.showText);
				return new LogicGate(id, posX, posY, pins, outPinInfo, 8);
			}
		}
	}

	@Override
	public final int getTypeIndex() {
		// These indexes also pick the label resource in the constructor.
		switch (kind) {
			case 0:
				return 11;
			case 1:
				return 6;
			case 2:
				return 51;
			case 3:
				return 10;
			default:
				return 7;
		}
	}
}
