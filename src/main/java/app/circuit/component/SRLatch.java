package app.circuit.component;

import java.util.ArrayList;

import records.Record;
import latch.LatchStrategy;
import app.circuit.node.LogicNode;
import app.circuit.node.ListenerPin;
import app.circuit.node.PinInfo;
import consent.BoardContext;

public class SRLatch
extends IconModel
{
	public ListenerPin setInput;
	public ListenerPin resetInput;
	
	
	@Override
	public Record createRecord (long id, float posX, float posY, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos)
	{
		return new LatchStrategy(id, posX, posY, inputInfos, outputInfos, 7);
	}
	
	
	@Override
	public void onPinChanged (ListenerPin pin)
	{
		final Object setValue = setInput.value;
		final boolean set = setValue != null && (Boolean)setValue;
		final Object resetValue = resetInput.value;
		final boolean reset = resetValue != null && (Boolean)resetValue;
		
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
	public void initPins (ArrayList<ListenerPin> inputs, ArrayList<LogicNode> outputs)
	{
		for (int i = 0, n = inputs.size(); i < n; i++)
		{
			final ListenerPin pin = inputs.get(i);
			if ("S".equals(pin.info.id))
			{
				setInput = pin;
			}
			else if ("R".equals(pin.info.id))
			{
				resetInput = pin;
			}
		}
		
		drive(false, true);
	}
	
	
	@Override
	public int getTypeIndex ()
	{
		return 25;
	}
	
	
	public SRLatch (long componentId, float posX, float posY, ArrayList<ListenerPin> inputs, ArrayList<LogicNode> outputs, BoardContext board)
	{
		super(componentId, posX, posY, inputs, outputs, board);
	}
}
