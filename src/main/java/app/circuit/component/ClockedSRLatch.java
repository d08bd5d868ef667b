/*
 * An SRLatch that evaluates S and R only when the CLK pin itself changes and reads true; S or R
 * changes alone are ignored until the next such clock change. It records as a LatchStrategy with
 * code 2.
 */
package app.circuit.component;

import java.util.ArrayList;

import records.Record;
import latch.LatchStrategy;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import consent.BoardContext;

public final class ClockedSRLatch
extends SRLatch
{
	public Pin2 clockInput;
	
	
	@Override
	public final Record createRecord (long id, float posX, float posY, ArrayList<PinInfo> inputInfos, ArrayList<PinInfo> outputInfos)
	{
		return new LatchStrategy(id, posX, posY, inputInfos, outputInfos, 2);
	}
	
	
	@Override
	public final void onPinChanged (Pin2 pin)
	{
		if (pin == clockInput)
		{
			final Object clock = pin.value;
			if (clock != null && (Boolean)clock)
			{
				super.onPinChanged(pin);
			}
		}
	}
	
	
	@Override
	public final void initPins (ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs)
	{
		for (int i = 0, n = inputs.size(); i < n; i++)
		{
			final Pin2 pin = inputs.get(i);
			// CLK is bound before super.initPins, which then binds S and R and sets the initial
			// state; if several pins share the name, the last one is kept.
			if ("CLK".equals(pin.info.name))
			{
				clockInput = pin;
			}
		}
		super.initPins(inputs, outputs);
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
