/*
 * Abstract base for components that drive their own LogicNode list: the nodes are exposed as
 * output pins for lookup, hit testing (kind 1) and wire commands, while findInputPin never finds
 * anything. Subclasses supply a type code for the SensorStrategy record, a SensorReader updater
 * and the update logic that writes node states. Construction queues an UpdateTask on the board,
 * and scheduleUpdate can queue more.
 */
package app.circuit.component;

import java.util.ArrayList;

import records.Record;
import app.commands.BoardCommand;
import signal.Connectable;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import app.circuit.node.PinInfo;
import app.strategy2.SensorStrategy;
import consent.BoardContext;

public abstract class MultiInputGate
extends ChipComponent
{
	public final ArrayList<LogicNode> inputs;
	public final SensorReader updater;
	public boolean changed;
	/**
	 * Starts true so the first scheduleUpdate call can queue a task.
	 */
	public boolean scheduled = true;
	
	public abstract int getTypeCode ();
	public abstract SensorReader createUpdater ();
	public abstract void update ();
	
	
	@Override public final ArrayList<LogicNode> getPins () {return inputs;}
	@Override public final Pin getOutputPin () {return null;}
	
	
	public MultiInputGate (long componentId, float posX, float posY, ArrayList<LogicNode> inputs, BoardContext board)
	{
		super(componentId, posX, posY, board);
		
		this.inputs = inputs;
		// createUpdater runs inside this constructor, before the subclass's own field
		// initialisers, so an override must not rely on subclass fields; the shown subclasses pass
		// only this and a constant.
		this.updater = createUpdater();
		updatePinCounts();
		
		this.board.pushEvent(new UpdateTask(this, 7));
	}
	
	
	public final void scheduleUpdate ()
	{
		// Queues at most one task until something sets scheduled back to true; calls made in
		// between return without pushing.
		if (scheduled == false) return;
		scheduled = false;
		board.pushEvent(new UpdateTask(this, 7));
	}
	
	
	@Override
	public final Connectable findInputPin (String pinName)
	{
		return null;
	}

	
	@Override
	public final Connectable findOutputPin (String pinName)
	{
		for (LogicNode pin : inputs)
		{
			if (pin.info.name.equals(pinName)) return pin.connectable;
		}
		return null;
	}
	
	
	@Override
	public final void addInputPins (ArrayList commands)
	{
		for (int i = 0, n = inputs.size(); i < n; i++) inputs.get(i).addConnectActions(commands);
		commands.add(new BoardCommand(2, this));
		// The updater command follows the component's own command; addOutputPins adds both again,
		// each wrapped in BoardCommand(0, ...), in the same order.
		commands.add(new CircuitCommand(this, updater, 1));
	}
	
	
	@Override
	public final void addOutputPins (ArrayList commands)
	{
		for (int i = 0, n = inputs.size(); i < n; i++) inputs.get(i).addWireActions(commands);
		commands.add(new BoardCommand(0, new BoardCommand(2, this)));
		commands.add(new BoardCommand(0, new CircuitCommand(this, updater, 1)));
	}
	
	
	@Override
	public final HitInfo getPinAt (int rawX, int rawY)
	{
		if (contains(rawX, rawY))
		{
			Pin pin = findClosestPin(inputs, rawX, rawY);
			if (pin != null) return new InnerLink(1, componentId, pin.getId());
			return new ElementHit(this);
		}
		return null;
	}
	
	
	@Override
	public final void moveTo (float posX, float posY)
	{
		this.posX = posX;
		this.posY = posY;
		updatePins();
	}


	@Override
	public final Record createAction (long id)
	{
		final ArrayList<PinInfo> inputInfos = new ArrayList<>(inputs.size());
		for (LogicNode pin : inputs) inputInfos.add(new PinInfo(pin.info.position, pin.info.countPosition, pin.info.name, pin.info.showText));
		return new SensorStrategy(id, posX, posY, inputInfos, getTypeCode());
	}
}
