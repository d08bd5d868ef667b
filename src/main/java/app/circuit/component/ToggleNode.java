/*
 * Acts as a switch with one output node and no inputs. isDraggable and isFlippable set on to true
 * or false and queue an UpdateTask of kind 0, which copies on to the toggle node. Both report true
 * after scheduling.
 */
package app.circuit.component;

import consent.BoardContext;
import app.commands.BoardCommand;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import app.circuit.node.Pin;
import app.circuit.node.LogicNode;
import records.Record;
import app.strategy.StrategyElement;
import signal.Connectable;

import java.util.ArrayList;

public final class ToggleNode extends ChipComponent {
	public LogicNode toggle;
	public boolean on;

	public ToggleNode(long id, float posX, float posY, BoardContext board) {
		super(id, posX, posY, board);
	}

	@Override
	public final Pin getOutputPin() {
		return this.toggle;
	}

	/**
	 * No input pins exist, so this method and findInputPin return null.
	 */
	@Override
	public final ArrayList getPins() {
		return null;
	}

	@Override
	public final Record createAction(long id) {
		return new StrategyElement(id, posX, posY, 3);
	}

	@Override
	public final Connectable findInputPin(String name) {
		return null;
	}

	@Override
	public final Connectable findOutputPin(String name) {
		return this.toggle.connectable;
	}

	@Override
	public final int getTypeIndex() {
		return 13;
	}

	@Override
	public final void addInputPins(ArrayList pins) {
		this.toggle.addConnectActions(pins);
		// The toggle node's own actions come first, followed by a BoardCommand of kind 2 on this
		// element; the output list wraps the same command in a kind 0 command.
		pins.add(new BoardCommand(2, this));
	}

	@Override
	public final void addOutputPins(ArrayList pins) {
		this.toggle.addWireActions(pins);
		pins.add(new BoardCommand(0, new BoardCommand(2, this)));
	}

	@Override
	public final boolean isDraggable() {
		this.on = true;
		UpdateTask updater = new UpdateTask(this, 0);
		this.board.pushEvent(updater);
		return true;
	}

	@Override
	public final boolean isFlippable() {
		this.on = false;
		UpdateTask updater = new UpdateTask(this, 0);
		this.board.pushEvent(updater);
		return true;
	}

	@Override
	public final HitInfo getPinAt(int x, int y) {
		LogicNode node = this.toggle;
		if (this.contains(x, y)) {
			if (isTouching(node, x, y)) {
				String name = node.info.name;
				return new InnerLink(1, this.componentId, name);
			} else {
				return new ElementHit(this);
			}
		}
		return null;
	}

	@Override
	public final void moveTo(float x, float y) {
		this.posX = x;
		this.posY = y;
		// Pins are repositioned after the position so they follow the moved element.
		this.updatePins();
	}
}
