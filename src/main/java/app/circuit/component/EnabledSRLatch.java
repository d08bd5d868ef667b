package app.circuit.component;

import java.util.ArrayList;

import records.Record;
import latch.LatchStrategy;
import app.circuit.node.LogicNode;
import app.circuit.node.ListenerPin;
import app.circuit.node.PinInfo;
import consent.BoardContext;

public final class EnabledSRLatch
extends SRLatch
{
	public ListenerPin enableInput;
	
	
	@Override
	public final Record createSnapshot (long id, float posX, float posY, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos)
	{
		return new LatchStrategy(id, posX, posY, inputInfos, outputInfos, 6);
	}
	
	
	@Override
	public final void onInputChanged (ListenerPin pin)
	{
		final Object enabled = enableInput.value;
		if (enabled != null && (Boolean)enabled) super.onInputChanged(pin);
	}
	
	
	@Override
	public final void linkInputs (ArrayList<ListenerPin> inputs, ArrayList<LogicNode> outputs)
	{
		for (int i = 0, n = inputs.size(); i < n; i++)
		{
			final ListenerPin pin = inputs.get(i);
			if ("E".equals(pin.info.id))
			{
				enableInput = pin;
			}
		}
		super.linkInputs(inputs, outputs);
	}
	
	
	@Override
	public final int getTypeIndex ()
	{
		return 26;
	}
	
	
	public EnabledSRLatch (long componentId, float posX, float posY, ArrayList<ListenerPin> inputs, ArrayList<LogicNode> outputs, BoardContext board)
	{
		super(componentId, posX, posY, inputs, outputs, board);
	}
}
