package app.circuit.component;

import java.util.ArrayList;

import action.Action;
import circuit.gate.LogicGate;
import pins.LogicNode;
import pins.Pin2;
import pins.PinInfo;
import workspace.BoardContext;

public final class OrGate extends GateBase
{
	@Override
	public final Action createAction (long id)
	{
		final ArrayList<PinInfo> inputInfos = new ArrayList<>(inputs.size());
		for (Pin2 pin : inputs) inputInfos.add(new PinInfo(pin.info.offsetX, pin.info.offsetY, pin.info.name, pin.info.inverted));
		PinInfo outputInfo = new PinInfo(output.info.offsetX, output.info.offsetY, output.info.name, output.info.inverted);
		return new LogicGate(id, posX, posY, inputInfos, outputInfo, 5);
	}
	
	
	@Override
	public final int getTypeIndex ()
	{
		return 1;
	}
	
	
	@Override
	public final boolean evaluate ()
	{
		for (Pin2 pin : inputs)
		{
			Object value = pin.value;
			if (value != null && (Boolean)value) return true;
		}
		return false;
	}
	
	
	public OrGate (long componentId, float posX, float posY, ArrayList<Pin2> inputs, LogicNode output, BoardContext board)
	{
		super(componentId, posX, posY, inputs, output, board);
	}
}
