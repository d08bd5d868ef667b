/*
 * A GateBase whose evaluate is true only when no input reads true; it is recorded as a LogicGate
 * with code 3 and sized from the board's icon size 1.
 */
package app.circuit.component;

import android.util.Pair;

import java.util.ArrayList;

import records.Record;
import circuit.gate.LogicGate;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import consent.BoardContext;

public final class NorGate extends GateBase
{
	@Override
	public final Record createAction (long id)
	{
		final ArrayList<PinInfo> inputInfos = new ArrayList<>(inputs.size());
		for (Pin2 pin : inputs) inputInfos.add(new PinInfo(pin.info.position, pin.info.countPosition, pin.info.name, pin.info.showText));
		PinInfo outputInfo = new PinInfo(output.info.position, output.info.countPosition, output.info.name, output.info.showText);
		// Each PinInfo is rebuilt field by field, so the record holds its own PinInfo objects
		// rather than the pins' own.
		return new LogicGate(id, posX, posY, inputInfos, outputInfo, 3);
	}
	
	
	@Override
	public final Pair<Integer, Integer> computeSize ()
	{
		return board.getIconSize(1);
	}
	
	
	@Override
	public final int getTypeIndex ()
	{
		return 9;
	}
	
	
	@Override
	public final boolean evaluate ()
	{
		// A null value counts as low, the scan stops at the first true input, and an empty input
		// list yields true.
		for (Pin2 pin : inputs)
		{
			Object value = pin.value;
			if (value != null && (Boolean)value) return false;
		}
		return true;
	}
	
	
	public NorGate (long componentId, float posX, float posY, ArrayList<Pin2> inputs, LogicNode output, BoardContext board)
	{
		super(componentId, posX, posY, inputs, output, board);
	}
}
