/*
 * Works like BusElement: a component with no output pin whose Pin2 list drives name lookup, hit
 * testing and command building, and which must be assigned before those methods run. It also
 * implements IndexListener, keeping whatever index setIndex receives, and its record uses strategy
 * code 9 where BusElement uses 10.
 */
package app.circuit.component;

import java.util.ArrayList;

import records.Record;
import app.strategy.StrategyElement;
import app.commands.BoardCommand;
import signal.Connectable;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import app.circuit.node.Pin;
import app.circuit.node.Pin2;
import consent.BoardContext;

public final class InputBusElement
extends ChipComponent
implements IndexListener
{
	public boolean[] states;
	public ArrayList<Pin2> inputs;
	public int index;
	
	
	@Override public final ArrayList<Pin2> getPins () {return inputs;}
	@Override public final Pin getOutputPin () {return null;}
	/**
	 * Stores the index unchanged; nothing in this class reads it.
	 */
	@Override public final void setIndex (int index) {this.index = index;}
	
	
	public InputBusElement (long componentId, float posX, float posY, BoardContext board)
	{
		super(componentId, posX, posY, board);
	}
	
	
	@Override
	public final Record createAction (long id)
	{
		return new StrategyElement(id, posX, posY, 9);
	}
	
	
	@Override
	public final Connectable findInputPin (String pinName)
	{
		for (Pin2 pin : inputs)
		{
			if (pin.info.name.equals(pinName)) return pin.connectable;
		}
		return null;
	}
	
	
	@Override
	public final Connectable findOutputPin (String pinName)
	{
		return null;
	}
	
	
	@Override
	public final int getTypeIndex ()
	{
		return 36;
	}
	
	
	@Override
	public final void addInputPins (ArrayList commands)
	{
		for (int i = 0, n = inputs.size(); i < n; i++) inputs.get(i).addConnectActions(commands);
		commands.add(new BoardCommand(2, this));
	}
	
	
	@Override
	public final void addOutputPins (ArrayList commands)
	{
		for (int i = 0, n = inputs.size(); i < n; i++) inputs.get(i).addListenerActions(commands);
		// Ends with the wrapped copy of addInputPins' final command and, unlike BusElement, adds
		// nothing after it.
		commands.add(new BoardCommand(0, new BoardCommand(2, this)));
	}
	
	
	@Override
	public final HitInfo getPinAt (int rawX, int rawY)
	{
		// Returns null outside the component's bounds, an InnerLink of kind 0 with the nearest
		// pin's id when findClosestPin finds one, and otherwise an ElementHit for the body.
		if (contains(rawX, rawY))
		{
			Pin pin = findClosestPin(inputs, rawX, rawY);
			if (pin != null) return new InnerLink(0, componentId, pin.getId());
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
}
