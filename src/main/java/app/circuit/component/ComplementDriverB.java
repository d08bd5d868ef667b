/*
 * Same pair-driving logic as ComplementDriver, differing only in SensorReader code 8, type code 0
 * and type index 54; update needs at least two nodes.
 */
package app.circuit.component;

import java.util.ArrayList;

import app.circuit.node.LogicNode;
import consent.BoardContext;

public final class ComplementDriverB
extends MultiInputGate
{
	public boolean inputState;
	public boolean previousState;
	
	
	@Override public final int getTypeCode () {return 0;}
	@Override public final SensorReader createUpdater () {return new SensorReader(this, 8);}
	
	
	@Override
	public final int getTypeIndex ()
	{
		return 54;
	}
	
	
	// drives the first output to the state and the second to its complement
	@Override
	public final void update ()
	{
		final LogicNode directNode = inputs.get(0);
		final LogicNode invertedNode = inputs.get(1);
		
		// Comparing against each node's current state means an unchanged inputState sends no node
		// updates at all.
		if (inputState != directNode.state)
		{
			directNode.state = inputState;
			directNode.update(inputState);
		}
		
		if (inputState == invertedNode.state)
		{
			invertedNode.state = !inputState;
			invertedNode.update(!inputState);
		}
		
		previousState = inputState;
	}
	
	
	public ComplementDriverB (long componentId, float posX, float posY, ArrayList<LogicNode> inputs, BoardContext board)
	{
		super(componentId, posX, posY, inputs, board);
	}
}
