/*
 * Holds a saved demultiplexer or multiplexer as pin descriptions plus a position, and converts it
 * between XML, copies and live circuit elements. parseDemux and parseMux read the tag trees that
 * serialize writes. Each parser picks the constructor whose output type sets kind. copyWithId,
 * instantiate and serialize then branch on kind and cast outputs to the matching type. instantiate
 * turns each pin description into a live pin, sorts pins into select and data roles by a leading
 * "S" in the name, and builds a ModuleNode for a demultiplexer or an IntegratedChip for a
 * multiplexer.
 */
package graph;

import android.graphics.Paint;

import connection.ConnectionPoint;

import records.Record;

import app.circuit.node.PinInfo;
import app.circuit.node.Pin2;
import app.circuit.node.LogicNode;

import app.circuit.SubCircuitElement;

import app.circuit.component.IntegratedChip;
import app.circuit.component.ModuleNode;

import app.premium.DrawableCache;

import ref.PointRef;

import element.CircuitElement;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * id, x and y are inherited from Record and set by both constructors. The three final fields below
 * are fixed at construction, so changing pins means building a new instance, as copyWithId does.
 */
public final class DemuxMuxNode extends Record {
    // 0 = demultiplexer (outputs is a list of pins), 1 = multiplexer (outputs is a single pin)
    public final int kind;
    /**
     * PinInfo descriptions of every input, select lines included; in both kinds instantiate turns
     * each one into a Pin2.
     */
    public final ArrayList inputs;
    /**
     * For kind 0 this is an ArrayList of PinInfo, and for kind 1 a single PinInfo. Every cast of
     * this field must match kind, or it throws ClassCastException.
     */
    public final Serializable outputs;
    /**
     * Template point with id -1 at the origin. instantiate calls its instantiate once per pin, so
     * each pin gets the result of a separate call. It is transient, so Java serialization skips
     * it, and each constructor creates it anew.
     */
    public final transient ConnectionPoint sampler;

    /**
     * Multiplexer constructor: passing a single PinInfo selects this overload, which is what sets
     * kind 1. parseMux and the multiplexer branch of copyWithId rely on this.
     */
    public DemuxMuxNode(long id, float x, float y, ArrayList inputs, PinInfo output) {
        super();
        this.kind = 1;
        this.id = id;
        this.x = x;
        this.y = y;
        this.inputs = inputs;
        this.outputs = output;
        this.sampler = new ConnectionPoint(-1L, 0.0f, 0.0f, true);
    }

    /**
     * Reads a demultiplexer from a parser positioned on its create_demux_strategy start tag,
     * reading the x, y and id attributes first. An absent attribute makes parsing throw:
     * NullPointerException for the floats, NumberFormatException for id.
     */
    public static DemuxMuxNode parseDemux(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String name;
        float x = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
        float y = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
        long id = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
        ArrayList inputs = new ArrayList();
        ArrayList outputs = new ArrayList();
        boolean inInputs = false;
        boolean inOutputs = false;
        // Event 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG. The loop ends at the end of
        // the document or at the closing create_demux_strategy tag, so tags after this node are
        // left for the caller.
        for (int eventType = xmlPullParser.getEventType(); eventType != 1; eventType = xmlPullParser.next()) {
            if (eventType == 2) {
                // On an inputs or outputs start tag, the parser advances one event and the section
                // flag is set. From then on, each start tag seen inside that section, including
                // the event reached by that advance, goes to PinInfo.parse.
                if ("inputs".equals(xmlPullParser.getName())) {
                    xmlPullParser.next();
                    inInputs = true;
                }
                // The name is read again after the possible advance above, so it reflects the
                // parser's current event rather than the inputs tag.
                name = xmlPullParser.getName();
                if ("outputs".equals(name)) {
                    xmlPullParser.next();
                    inOutputs = true;
                }
                // A null from PinInfo.parse aborts the whole read with IOException instead of
                // skipping that pin.
                if (inInputs) {
                    PinInfo inputInfo = PinInfo.parse(xmlPullParser);
                    if (inputInfo != null) {
                        inputs.add(inputInfo);
                    } else {
                        throw new IOException("Node info error");
                    }
                }
                if (inOutputs) {
                    PinInfo outputInfo = PinInfo.parse(xmlPullParser);
                    if (outputInfo != null) {
                        outputs.add(outputInfo);
                    } else {
                        throw new IOException("Node info error");
                    }
                }
            } else if (eventType == 3) {
                // Closing a section clears its flag, so later start tags are no longer read as
                // pins.
                if ("inputs".equals(xmlPullParser.getName())) {
                    inInputs = false;
                }
                name = xmlPullParser.getName();
                if ("outputs".equals(name)) {
                    inOutputs = false;
                }
                if ("create_demux_strategy".equals(xmlPullParser.getName())) {
                    break;
                }
            }
        }
        // Both lists must be non-empty. For example, an inputs section with one pin and no outputs
        // section ends in RuntimeException rather than a partial node.
        if (!inputs.isEmpty() && !outputs.isEmpty()) {
            return new DemuxMuxNode(id, x, y, inputs, outputs);
        }
        throw new RuntimeException("DEMUX deserialization failed");
    }

    /**
     * Uses the same reading scheme as parseDemux, but the single pin sits under an output tag and
     * the node closes with create_mux_strategy.
     */
    public static DemuxMuxNode parseMux(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        boolean valid = false;
        float x = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
        float y = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
        long id = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
        ArrayList inputs = new ArrayList();
        PinInfo output = null;
        boolean inInputs = false;
        boolean inOutput = false;
        for (int eventType = xmlPullParser.getEventType(); eventType != 1; eventType = xmlPullParser.next()) {
            if (eventType == 2) {
                if ("inputs".equals(xmlPullParser.getName())) {
                    xmlPullParser.next();
                    inInputs = true;
                }
                if ("output".equals(xmlPullParser.getName())) {
                    xmlPullParser.next();
                    inOutput = true;
                }
                if (inInputs) {
                    PinInfo inputInfo = PinInfo.parse(xmlPullParser);
                    if (inputInfo != null) {
                        inputs.add(inputInfo);
                    } else {
                        throw new IOException("Node info error");
                    }
                }
                // Each start tag inside the output section replaces output, so if several pins
                // appear, the last one is kept.
                if (inOutput) {
                    output = PinInfo.parse(xmlPullParser);
                    if (output == null) {
                        throw new IOException("Node info error");
                    }
                }
            } else if (eventType == 3) {
                if ("inputs".equals(xmlPullParser.getName())) {
                    inInputs = false;
                }
                if ("output".equals(xmlPullParser.getName())) {
                    inOutput = false;
                }
                if ("create_mux_strategy".equals(xmlPullParser.getName())) {
                    break;
                }
            }
        }
        // A multiplexer needs at least two inputs and an output. One select input, one data input
        // and an output pass; a lone input does not.
        if (inputs.size() >= 2 && output != null) {
            valid = true;
        }
        if (valid) {
            return new DemuxMuxNode(id, x, y, inputs, output);
        }
        throw new RuntimeException("MUX deserialization failed");
    }

    /**
     * Deep-copies the node under a new id by calling copy on every PinInfo, keeping x and y.
     * Passing an ArrayList or a PinInfo as the last argument selects the constructor, so the copy
     * keeps the same kind and gets its own sampler.
     */
    @Override
    public final Record copyWithId(long id) {
        switch (this.kind) {
            case 0:
                Serializable outputInfos = this.outputs;
                ArrayList inputInfos = this.inputs;
                ArrayList inputCopies = new ArrayList(inputInfos.size());
                int inputCount = inputInfos.size();
                for (int i = 0; i < inputCount; i++) {
                    inputCopies.add(((PinInfo) inputInfos.get(i)).copy());
                }
                ArrayList outputCopies = new ArrayList(((ArrayList) outputInfos).size());
                int outputCount = ((ArrayList) outputInfos).size();
                for (int i = 0; i < outputCount; i++) {
                    outputCopies.add(((PinInfo) ((ArrayList) outputInfos).get(i)).copy());
                }
                return new DemuxMuxNode(id, this.x, this.y, inputCopies, outputCopies);
            // Any kind other than 0 is handled as a multiplexer, so outputs is cast to PinInfo
            // here.
            default:
                Serializable muxOutputInfo = this.outputs;
                ArrayList muxInputInfos = this.inputs;
                ArrayList muxInputCopies = new ArrayList(muxInputInfos.size());
                int muxInputCount = muxInputInfos.size();
                for (int i = 0; i < muxInputCount; i++) {
                    muxInputCopies.add(((PinInfo) muxInputInfos.get(i)).copy());
                }
                return new DemuxMuxNode(id, this.x, this.y, muxInputCopies, ((PinInfo) muxOutputInfo).copy());
        }
    }

    /**
     * Builds a live element for subCircuitElement, using its context for the new element. Input
     * descriptions become Pin2 objects and output descriptions become LogicNode objects.
     */
    @Override
    public final CircuitElement instantiate(SubCircuitElement subCircuitElement) {
        switch (this.kind) {
            case 0:
                Serializable outputInfos = this.outputs;
                ArrayList inputInfos = this.inputs;
                ArrayList inputPins = new ArrayList(inputInfos.size());
                int inputCount = inputInfos.size();
                for (int i = 0; i < inputCount; i++) {
                    PinInfo inputInfo = (PinInfo) inputInfos.get(i);
                    ConnectionPoint inputPoint = this.sampler;
                    inputPins.add(new Pin2(inputPoint.instantiate(subCircuitElement), inputInfo));
                }
                ArrayList outputPins = new ArrayList(((ArrayList) outputInfos).size());
                int outputCount = ((ArrayList) outputInfos).size();
                for (int i = 0; i < outputCount; i++) {
                    PinInfo outputInfo = (PinInfo) ((ArrayList) outputInfos).get(i);
                    ConnectionPoint outputPoint = this.sampler;
                    outputPins.add(new LogicNode(outputPoint.instantiate(subCircuitElement), outputInfo));
                }
                // The ModuleNode takes this node's id and position; moving is set, and its pin
                // lists start empty before they are filled.
                ModuleNode moduleNode = new ModuleNode(this.id, this.x, this.y, subCircuitElement.context);
                moduleNode.inputPins = new ArrayList();
                moduleNode.allPins = new ArrayList();
                moduleNode.moving = true;
                // For inputs named S0, S1 and D, inputPins becomes [S0, S1] and outPin becomes D.
                // If several names lack the S prefix, each overwrites outPin and the last in list
                // order stays. If none lacks it, outPin is not assigned here.
                int inputPinCount = inputPins.size();
                for (int i = 0; i < inputPinCount; i++) {
                    Pin2 inputPin = (Pin2) inputPins.get(i);
                    // Inputs whose name starts with "S" are select lines; the remaining one carries the data.
                    if (inputPin.info.name.startsWith("S")) {
                        moduleNode.inputPins.add(inputPin);
                    } else {
                        moduleNode.outPin = inputPin;
                    }
                }
                moduleNode.outputPins = outputPins;
                // allPins holds the inputs first, then the outputs, each in list order.
                moduleNode.allPins.addAll(inputPins);
                moduleNode.allPins.addAll(outputPins);
                // Every input pin, select or data, gets its own PointRef with code 5 pointing at
                // the module node; output pins get none.
                int listenerCount = inputPins.size();
                for (int i = 0; i < listenerCount; i++) {
                    ((Pin2) inputPins.get(i)).listener = new PointRef(5, moduleNode);
                }
                // Runs only after every pin list and listener is in place.
                moduleNode.updatePinCounts();
                // Border and body paints take their color and stroke width from DrawableCache
                // fields.
                Paint strokePaint = new Paint();
                moduleNode.strokePaint = strokePaint;
                strokePaint.setStyle(Paint.Style.STROKE);
                moduleNode.strokePaint.setColor(DrawableCache.spareId6);
                moduleNode.strokePaint.setStrokeWidth(DrawableCache.spareId3);
                Paint fillPaint = new Paint();
                moduleNode.fillPaint = fillPaint;
                fillPaint.setColor(DrawableCache.spareId13);
                moduleNode.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                return moduleNode;
            default:
                // Multiplexer branch: inputs are handled the same way, but the single output
                // description becomes one LogicNode.
                Serializable muxOutputInfo = this.outputs;
                ArrayList muxInputInfos = this.inputs;
                ArrayList muxInputPins = new ArrayList(muxInputInfos.size());
                int muxInputCount = muxInputInfos.size();
                for (int i = 0; i < muxInputCount; i++) {
                    PinInfo muxInputInfo = (PinInfo) muxInputInfos.get(i);
                    ConnectionPoint muxInputPoint = this.sampler;
                    muxInputPins.add(new Pin2(muxInputPoint.instantiate(subCircuitElement), muxInputInfo));
                }
                LogicNode logicNode = new LogicNode(this.sampler.instantiate(subCircuitElement), (PinInfo) muxOutputInfo);
                IntegratedChip integratedChip = new IntegratedChip(this.id, this.x, this.y, subCircuitElement.context);
                integratedChip.inputs = new ArrayList();
                integratedChip.outputs = new ArrayList();
                integratedChip.pins = new ArrayList();
                integratedChip.highlighted = true;
                // Here select pins, whose names start with S, go into the chip's outputs list and
                // the rest into its inputs. For example, inputs S0, D0 and D1 give outputs [S0]
                // and inputs [D0, D1].
                int muxInputPinCount = muxInputPins.size();
                for (int i = 0; i < muxInputPinCount; i++) {
                    Pin2 muxInputPin = (Pin2) muxInputPins.get(i);
                    if (muxInputPin.info.name.startsWith("S")) {
                        integratedChip.outputs.add(muxInputPin);
                    } else {
                        integratedChip.inputs.add(muxInputPin);
                    }
                }
                // The LogicNode is stored only as outputNode; pins receives the input pins alone.
                integratedChip.outputNode = logicNode;
                integratedChip.pins.addAll(muxInputPins);
                int muxListenerCount = muxInputPins.size();
                // Each input pin gets a separate PointRef with code 7 pointing at the chip.
                for (int i = 0; i < muxListenerCount; i++) {
                    ((Pin2) muxInputPins.get(i)).listener = new PointRef(7, integratedChip);
                }
                integratedChip.updatePinCounts();
                Paint muxStrokePaint = new Paint();
                integratedChip.borderPaint = muxStrokePaint;
                muxStrokePaint.setStyle(Paint.Style.STROKE);
                integratedChip.borderPaint.setColor(DrawableCache.spareId6);
                integratedChip.borderPaint.setStrokeWidth(DrawableCache.spareId3);
                Paint muxFillPaint = new Paint();
                integratedChip.bodyPaint = muxFillPaint;
                muxFillPaint.setColor(DrawableCache.spareId13);
                integratedChip.bodyPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                return integratedChip;
        }
    }

    /**
     * Writes the layout that parseDemux or parseMux reads back: a root tag with x, y and id
     * attributes, an inputs section, then outputs for kind 0 or a singular output for kind 1.
     */
    @Override
    public final void serialize(XmlSerializer xmlSerializer) throws IOException {
        switch (this.kind) {
            case 0:
                xmlSerializer.startTag((String) null, "create_demux_strategy");
                xmlSerializer.attribute((String) null, "x", String.valueOf(this.x));
                xmlSerializer.attribute((String) null, "y", String.valueOf(this.y));
                xmlSerializer.attribute((String) null, "id", String.valueOf(this.id));
                xmlSerializer.startTag((String) null, "inputs");
                ArrayList inputInfos = this.inputs;
                int inputCount = inputInfos.size();
                for (int i = 0; i < inputCount; i++) {
                    ((PinInfo) inputInfos.get(i)).write(xmlSerializer);
                }
                xmlSerializer.endTag((String) null, "inputs");
                // The section name is plural here, matching the tag parseDemux looks for, while
                // the multiplexer branch writes output.
                xmlSerializer.startTag((String) null, "outputs");
                ArrayList outputInfos = (ArrayList) this.outputs;
                int outputCount = outputInfos.size();
                for (int i = 0; i < outputCount; i++) {
                    ((PinInfo) outputInfos.get(i)).write(xmlSerializer);
                }
                xmlSerializer.endTag((String) null, "outputs");
                xmlSerializer.endTag((String) null, "create_demux_strategy");
                return;
            default:
                xmlSerializer.startTag((String) null, "create_mux_strategy");
                xmlSerializer.attribute((String) null, "x", String.valueOf(this.x));
                xmlSerializer.attribute((String) null, "y", String.valueOf(this.y));
                xmlSerializer.attribute((String) null, "id", String.valueOf(this.id));
                xmlSerializer.startTag((String) null, "inputs");
                ArrayList muxInputInfos = this.inputs;
                int muxInputCount = muxInputInfos.size();
                for (int i = 0; i < muxInputCount; i++) {
                    ((PinInfo) muxInputInfos.get(i)).write(xmlSerializer);
                }
                xmlSerializer.endTag((String) null, "inputs");
                xmlSerializer.startTag((String) null, "output");
                ((PinInfo) this.outputs).write(xmlSerializer);
                xmlSerializer.endTag((String) null, "output");
                xmlSerializer.endTag((String) null, "create_mux_strategy");
                return;
        }
    }

    /**
     * Demultiplexer constructor: passing an ArrayList of outputs selects this overload and sets
     * kind 0.
     */
    public DemuxMuxNode(long id, float x, float y, ArrayList inputs, ArrayList outputs) {
        super();
        this.kind = 0;
        this.id = id;
        this.x = x;
        this.y = y;
        this.inputs = inputs;
        this.outputs = outputs;
        this.sampler = new ConnectionPoint(-1L, 0.0f, 0.0f, true);
    }
}
