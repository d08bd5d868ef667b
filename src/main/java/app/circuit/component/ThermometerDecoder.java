/*
 * A MultiInputGate that turns the integer count into a run of high nodes starting at index zero,
 * using SensorReader code 7 and record type code 8.
 */
package app.circuit.component;

import java.util.ArrayList;

import app.circuit.node.LogicNode;
import consent.BoardContext;

public final class ThermometerDecoder
extends MultiInputGate
{
	public int bitWidth;
	public int maxCount;
	public float fraction;
	public int count;
	public int lastCount;
	
	
	@Override public final int getTypeCode () {return 8;}
	@Override public final SensorReader createUpdater () {return new SensorReader(this, 7);}
	
	
	@Override
	public final int getTypeIndex ()
	{
		return 62;
	}
	
	
	// outputs up to and including the current count are driven high
	@Override
	public final void update ()
	{
		for (int i = 0, n = inputs.size(); i < n; i++)
		{
			final LogicNode node = inputs.get(i);
			// Node i is high when count >= i: count 2 over five nodes gives high, high, high, low,
			// low, and a negative count leaves all low; only changed nodes are notified.
			final boolean value = count >= i;
			if (value != node.state)
			{
				node.state = value;
				node.update(value);
			}
		}
		lastCount = count;
	}
	
	
	public ThermometerDecoder (long completeId, float posX, float posY, ArrayList<LogicNode> inputs, BoardContext board)
	{
		super(completeId, posX, posY, inputs, board);
	}
}
