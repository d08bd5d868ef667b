package app.circuit.component;

import java.util.ArrayList;

import action.Action;
import latch.LatchSnapshot;
import pins.LogicNode;
import pins.Pin2;
import pins.PinInfo;
import workspace.BoardContext;

public final class ClockedSRLatch
extends SRLatch
{
	public Pin2 clockInput;
	
	
	@Override
	public final Action createSnapshot (long id, float posX, float posY, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos)
	{
		return new LatchSnapshot(id, posX, posY, inputInfos, outputInfos, 2);
	}
	
	
	@Override
	public final void onInputChanged (Pin2 pin)
	{
		if (pin == clockInput)
		{
			final Object clock = pin.value;
			if (clock != null && (Boolean)clock)
			{
				super.onInputChanged(pin);
			}
		}
	}
	
	
	@Override
	public final void linkInputs (ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs)
	{
		for (int i = 0, n = inputs.size(); i < n; i++)
		{
			final Pin2 pin = inputs.get(i);
			if ("CLK".equals(pin.info.name))
			{
				clockInput = pin;
			}
		}
		super.linkInputs(inputs, outputs);
	}
	
	
	@Override
	public final int getTypeIndex ()
	{
		return 30;
	}
	
	
	public ClockedSRLatch (long componentId, float posX, float posY, ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs, BoardContext board)
	{
		super(componentId, posX, posY, inputs, outputs, board);
	}
}
