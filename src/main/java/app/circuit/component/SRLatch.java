/*
 * Implements a set/reset latch on IconModel: initPins binds the pins named S and R, onPinChanged
 * reads both and calls drive, and createRecord saves a LatchStrategy with code 7. ClockedSRLatch
 * and EnabledSRLatch gate onPinChanged before delegating here.
 */
package app.circuit.component;

import java.util.ArrayList;

import records.Record;
import latch.LatchStrategy;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import consent.BoardContext;

public class SRLatch
extends IconModel
{
	public Pin2 setInput;
	public Pin2 resetInput;
	
	
	@Override
	public Record createRecord (long id, float posX, float posY, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos)
	{
		return new LatchStrategy(id, posX, posY, inputInfos, outputInfos, 7);
	}
	
	
	@Override
	public void onPinChanged (Pin2 pin)
	{
		// Relies on initPins having found pins named S and R; a null value counts as low.
		final Object setValue = setInput.value;
		final boolean set = setValue != null && (Boolean)setValue;
		final Object resetValue = resetInput.value;
		final boolean reset = resetValue != null && (Boolean)resetValue;
		
		// Exactly one high input is passed straight to drive, e.g. S high and R low gives
		// drive(true, false); both low falls through and leaves the outputs as they were.
		if (set ^ reset)
		{
			drive(set, reset);
			return;
		}
		// both S and R high clears both outputs
		if (set)
		{
			drive(false, false);
		}
	}
	
	
	@Override
	public void initPins (ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs)
	{
		for (int i = 0, n = inputs.size(); i < n; i++)
		{
			final Pin2 pin = inputs.get(i);
			if ("S".equals(pin.info.name))
			{
				setInput = pin;
			}
			else if ("R".equals(pin.info.name))
			{
				resetInput = pin;
			}
		}
		
		// The initial state is the one a lone high R input would produce.
		drive(false, true);
	}
	
	
	@Override
	public int getTypeIndex ()
	{
		return 25;
	}
	
	
	public SRLatch (long componentId, float posX, float posY, ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs, BoardContext board)
	{
		super(componentId, posX, posY, inputs, outputs, board);
	}
}
