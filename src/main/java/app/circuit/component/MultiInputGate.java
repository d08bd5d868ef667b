package app.circuit.component;

import java.util.ArrayList;

import action.Action;
import command.Command;
import connection.Connectable;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import pins.LogicNode;
import pins.Pin;
import pins.PinInfo;
import snapshot.GateSnapshot;
import workspace.BoardContext;

public abstract class MultiInputGate
extends ChipComponent
{
	public final ArrayList<LogicNode> inputs;
	public final Updater updater;
	public boolean changed;
	public boolean scheduled = true;
	
	public abstract int getTypeCode ();
	public abstract Updater createUpdater ();
	public abstract void update ();
	
	
	@Override public final ArrayList<LogicNode> getPins () {return inputs;}
	@Override public final Pin getOutputPin () {return null;}
	
	
	public MultiInputGate (long componentId, float posX, float posY, ArrayList<LogicNode> inputs, BoardContext board)
	{
		super(componentId, posX, posY, board);
		
		this.inputs = inputs;
		this.updater = createUpdater();
		updatePinCounts();
		
		this.board.schedule(new UpdateTask(this, 7));
	}
	
	
	public final void scheduleUpdate ()
	{
		if (scheduled == false) return;
		scheduled = false;
		board.schedule(new UpdateTask(this, 7));
	}
	
	
	@Override
	public final Connectable findInputPin (String pinName)
	{
		return null;
	}

	
	@Override
	public final Connectable findOutputPin (String pinName)
	{
		for (LogicNode pin : inputs)
		{
			if (pin.info.name.equals(pinName)) return pin.connectable;
		}
		return null;
	}
	
	
	@Override
	public final void addInputPins (ArrayList commands)
	{
		for (int i = 0, n = inputs.size(); i < n; i++) inputs.get(i).collectInputs(commands);
		commands.add(new Command(2, this));
		commands.add(new EvaluationTask(this, updater, 1));
	}
	
	
	@Override
	public final void addOutputPins (ArrayList commands)
	{
		for (int i = 0, n = inputs.size(); i < n; i++) inputs.get(i).collectOutputs(commands);
		commands.add(new Command(0, new Command(2, this)));
		commands.add(new Command(0, new EvaluationTask(this, updater, 1)));
	}
	
	
	@Override
	public final HitInfo getPinAt (int rawX, int rawY)
	{
		if (contains(rawX, rawY))
		{
			Pin pin = findClosestPin(inputs, rawX, rawY);
			if (pin != null) return new InnerLink(1, componentId, pin.getId());
			return new ElementHit(this);
		}
		return null;
	}
	
	
	@Override
	public final void moveTo (float posX, float posY)
	{
		this.posX = posX;
		this.posY = posY;
		updatePins();
	}


	@Override
	public final Action createAction (long id)
	{
		final ArrayList<PinInfo> inputInfos = new ArrayList<>(inputs.size());
		for (LogicNode pin : inputs) inputInfos.add(new PinInfo(pin.info.offsetX, pin.info.offsetY, pin.info.name, pin.info.inverted));
		return new GateSnapshot(id, posX, posY, inputInfos, getTypeCode());
	}
}
