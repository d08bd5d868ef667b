/*
 * A LookupGate with type index 40; being a LookupGateB makes the base class pass false as the
 * second flag of its PlaStrategy record.
 */
package app.circuit.component;

import java.util.ArrayList;

import app.circuit.node.LogicNode;
import app.circuit.node.Pin2;
import consent.BoardContext;

public final class LookupGateB
extends LookupGate
{
	@Override public final int getTypeIndex () {return 40;}
	
	
	public LookupGateB (long componentId, float posX, float posY, ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs, boolean[][] tableA, boolean[][] tableB, BoardContext board)
	{
		super(componentId, posX, posY, inputs, outputs, tableA, tableB, board);
	}
}
