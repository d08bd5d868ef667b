/*
 * Models a table-driven chip with separate Pin2 inputs and LogicNode outputs, holding two boolean
 * tables that are handed to a PlaStrategy record. The constructor gathers every pin into allPins,
 * sets each input's listener to a Callback on this component and updates the pin counts that
 * computeSize reads. draw2 renders pins, then a rounded body rotated about its centre, then pin
 * labels. getPinAt checks inputs before outputs, and LookupGateB and LookupGateC reuse all of
 * this, differing only in type index and two record flags.
 */
package app.circuit.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

import java.util.ArrayList;

import records.Record;
import app.premium.CanvasText;
import app.premium.DrawableCache;
import callback.Callback;
import app.commands.BoardCommand;
import signal.Connectable;
import hit.ElementHit;
import hit.HitInfo;
import hit.InnerLink;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import pla2.PlaStrategy;
import util.BoolArrays;
import consent.BoardContext;

public class LookupGate
extends ChipComponent
{
	/**
	 * Holds inputs first, then outputs; draw2 draws pins and labels in this order.
	 */
	public final ArrayList<Pin> allPins = new ArrayList<>();
	
	public final ArrayList<Pin2> inputs;
	public final ArrayList<LogicNode> outputs;
	public boolean[][] tableA;
	public boolean[][] tableB;
	
	public final Paint strokePaint;
	public final Paint fillPaint;
	
	public boolean visible = true;
	
	
	public LookupGate (long componentId, float posX, float posY, ArrayList<Pin2> inputs, ArrayList<LogicNode> outputs, boolean[][] tableA, boolean[][] tableB, BoardContext board)
	{
		super(componentId, posX, posY, board);
		
		this.inputs = inputs;
		this.outputs = outputs;
		this.tableA = tableA;
		this.tableB = tableB;
		
		allPins.addAll(inputs);
		allPins.addAll(outputs);
		// Every input gets a listener here, so a change on any input reaches this component
		// through Callback(7, this).
		for (Pin2 input : inputs) input.listener = new Callback(7, this);
		updatePinCounts();
		
		// Both paints are built once and reused by every draw2 call; only strokePaint's colour is
		// rewritten per draw.
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(DrawableCache.spareId6);
		strokePaint.setStrokeWidth(DrawableCache.spareId3);
		
		fillPaint = new Paint();
		fillPaint.setColor(DrawableCache.spareId13);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}
	
	
	@Override public final ArrayList<Pin> getPins () {return allPins;}
	@Override public final Pin getOutputPin () {return null;}
	
	
	@Override
	public final Pair<Integer, Integer> computeSize ()
	{
		// Width follows the larger of the top and bottom pin counts and height the larger of left
		// and right, each at least four grid cells. With gridSize 20, three top pins, six bottom,
		// two left and one right: w = max(80, 120) = 120, h = max(80, 40) = 80, and at rotation 90
		// or 270 the pair becomes (80, 120).
		final int pinsV = Math.max(topPinCount, bottomPinCount) * gridSize;
		final int pinsH = Math.max(leftPinCount, rightPinCount) * gridSize;
		final int minSize = 4 * gridSize;
		final int w = Math.max(minSize, pinsV);
		final int h = Math.max(minSize, pinsH);
		return (rotation == 90 || rotation == 270) ? new Pair<>(h, w) : new Pair<>(w, h);
	}
	
	
	@Override
	public int getTypeIndex ()
	{
		return 39;
	}
	
	
	@Override
	public final Record createAction (long id)
	{
		final ArrayList<PinInfo> inputInfos = new ArrayList<>(inputs.size());
		for (Pin2 pin : inputs) inputInfos.add(new PinInfo(pin.info.position, pin.info.countPosition, pin.info.name, pin.info.showText));
		final ArrayList<PinInfo> outputInfos = new ArrayList<>(outputs.size());
		for (LogicNode pin : outputs) outputInfos.add(new PinInfo(pin.info.position, pin.info.countPosition, pin.info.name, pin.info.showText));
		// The first flag is false only for LookupGateC and the second only for LookupGateB; a
		// plain LookupGate passes true for both.
		return new PlaStrategy(id, posX, posY, inputInfos, outputInfos, BoolArrays.copy(tableA), BoolArrays.copy(tableB), !(this instanceof LookupGateC), !(this instanceof LookupGateB));
	}
	
	
	@Override
	public final void draw2 (Canvas canvas, boolean selected, boolean dragging)
	{
		final Paint paint = strokePaint;
		// The shared stroke paint's colour is set on every call, so a selected draw does not leave
		// the highlight colour behind for the next one.
		if (selected) paint.setColor(DrawableCache.spareId7);
		else paint.setColor(DrawableCache.spareId6);
		
		if (allPins != null) for (int i = 0, n = allPins.size(); i < n; i++) drawPin(canvas, board, allPins.get(i), selected);
		
		if (rotation != 0)
		{
			canvas.save();
			// Rotation pivots on (posX, posY), the body's centre, and stays in effect through the
			// label drawing until the restore at the end.
			canvas.rotate(rotation, posX, posY);
		}
		
		final float x0 = posX - getWidth() / 2.0f;
		final float y0 = posY - getHeight() / 2.0f;
		canvas.translate(x0, y0);
		
		// gridSize is an int, so the radius is truncated: gridSize 12 gives 2, not 2.4.
		final float r = gridSize / 5;
		// Fill goes down before the outline so the stroke stays visible on top.
		canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, fillPaint);
		canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
		if (renderer != null) renderer.draw(canvas);
		
		canvas.translate(-x0, -y0);
		
		if (allPins != null) for (int i = 0, n = allPins.size(); i < n; i++) CanvasText.drawPinLabels(canvas, allPins.get(i), rotation, posX, posY, getWidth(), getHeight());
		
		if (rotation != 0) canvas.restore();
		if (dragging) drawLabel(canvas);
	}
	
	
	@Override
	public final void addInputPins (ArrayList commands)
	{
		for (int i = 0, n = inputs.size(); i < n; i++) inputs.get(i).addConnectActions(commands);
		for (int i = 0, n = outputs.size(); i < n; i++) outputs.get(i).addConnectActions(commands);
		commands.add(new BoardCommand(2, this));
	}
	
	
	@Override
	public final void addOutputPins (ArrayList commands)
	{
		for (int i = 0, n = inputs.size(); i < n; i++) inputs.get(i).addListenerActions(commands);
		for (int i = 0, n = outputs.size(); i < n; i++) outputs.get(i).addWireActions(commands);
		commands.add(new BoardCommand(0, new BoardCommand(2, this)));
	}
	
	
	@Override
	public final HitInfo getPinAt (int rawX, int rawY)
	{
		if (contains(rawX, rawY))
		{
			Pin pin = findClosestPin(inputs, rawX, rawY);
			if (pin != null) return new InnerLink(0, componentId, pin.getId());
			pin = findClosestPin(outputs, rawX, rawY);
			if (pin != null) return new InnerLink(1, componentId, pin.getId());
			return new ElementHit(this);
		}
		return null;
	}
	
	
	@Override
	public final Connectable findInputPin (String pinName)
	{
		for (Pin2 pin : inputs)
		{
			if (pin.info.name.equals(pinName)) return pin.connectable;
		}
		return null;
	}
	
	
	@Override
	public final Connectable findOutputPin (String pinName)
	{
		for (LogicNode pin : outputs)
		{
			if (pin.info.name.equals(pinName)) return pin.connectable;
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
}
