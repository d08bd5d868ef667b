/*
 * An SRLatch that forwards a pin change to the S/R logic only while the E pin reads true, so S and
 * R changes made while E is low wait until some pin changes with E high. It records as a
 * LatchStrategy with code 6.
 */
package app.circuit.component;

import java.util.ArrayList;

import records.Record;
import latch.LatchStrategy;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import consent.BoardContext;

public final class EnabledSRLatch
extends SRLatch
{
	public Pin2 enableInput;
	
	
	@Override
	public final Record createRecord (long id, float posX, float posY, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos)
	{
		return new LatchStrategy(id, posX, posY, inputInfos, outputInfos, 6);
	}
	
	
	@Override
	public final void onPinChanged (Pin2 pin)
	{
		// E is read for every changed pin, E included, so raising E while S is already high
		// applies S at once; a null E counts as disabled.
		final Object enabled = enableInput.value;
		if (enabled != null && (Boolean)enabled) super.onPinChanged(pin);
	}
	
	
	@Override
	public final void initPins (ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs)
	{
		for (int i = 0, n = inputs.size(); i < n; i++)
		{
			final Pin2 pin = inputs.get(i);
			if ("E".equals(pin.info.name))
			{
				enableInput = pin;
			}
		}
		super.initPins(inputs, outputs);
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
