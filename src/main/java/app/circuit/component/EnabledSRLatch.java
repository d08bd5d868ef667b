package app.circuit.component;

import java.util.ArrayList;

import action.Action;
import latch.LatchSnapshot;
import pins.LogicNode;
import pins.Pin2;
import pins.PinInfo;
import workspace.BoardContext;

public final class EnabledSRLatch
extends SRLatch
{
	public Pin2 enableInput;
	
	
	@Override
	public final Action createSnapshot (long id, float posX, float posY, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos)
	{
		return new LatchSnapshot(id, posX, posY, inputInfos, outputInfos, 6);
	}
	
	
	@Override
	public final void onInputChanged (Pin2 pin)
	{
		final Object enabled = enableInput.value;
		if (enabled != null && (Boolean)enabled) super.onInputChanged(pin);
	}
	
	
	@Override
	public final void linkInputs (ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs)
	{
		for (int i = 0, n = inputs.size(); i < n; i++)
		{
			final Pin2 pin = inputs.get(i);
			if ("E".equals(pin.info.name))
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
	
	
	public EnabledSRLatch (long componentId, float posX, float posY, ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs, BoardContext board)
	{
		super(componentId, posX, posY, inputs, outputs, board);
	}
}
