/*
 * Describes a timer element by its position, id, a mode flag, an integer delay, its input pin
 * descriptions and a single output pin description. parse collects PinInfo entries from nested
 * inputs and output elements and rejects a timer with fewer than two inputs or no output;
 * serialize writes that same layout. copyWithId calls copy on every pin. instantiate wraps the
 * inputs in Pin2 and the output in a LogicNode, then picks TimerNode or PulseTimerNode by the
 * flag.
 */
package app.strategy2;

import app.circuit.SubCircuitElement;
import app.circuit.component.PulseTimerNode;
import app.circuit.component.TimerNode;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import connection.ConnectionPoint;
import records.Record;
import element.CircuitElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class TimerStrategy extends Record {
    public final int delay;
    public final ArrayList inputs;
    public final PinInfo output;
    /**
     * Selects the node class in instantiate, true for TimerNode and false for PulseTimerNode; both
     * classes also receive the flag itself.
     */
    public final boolean onTimer;
    public final transient ConnectionPoint placeholder;

    public TimerStrategy(long id, float x, float y, boolean onTimer, int delay, ArrayList arrayList, PinInfo pinInfo) {
        this.onTimer = onTimer;
        this.delay = delay;
        this.inputs = arrayList;
        this.output = pinInfo;
        this.placeholder = new ConnectionPoint(-1L, 0.0f, 0.0f, true);
        this.id = id;
        this.x = x;
        this.y = y;
    }

    /**
     * Expects the parser on the create_timer_strategy start tag; if a numeric attribute is missing
     * or malformed, its parse call throws.
     */
    public static TimerStrategy parse(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        float parseFloat = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
        float parseFloat2 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
        long parseLong = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
        // Boolean.parseBoolean reads a missing attribute, or any text other than "true" in any
        // case, as false.
        boolean parseBoolean = Boolean.parseBoolean(xmlPullParser.getAttributeValue(null, "is_on_timer"));
        int parseInt = Integer.parseInt(xmlPullParser.getAttributeValue(null, "delay"));
        ArrayList arrayList = new ArrayList();
        PinInfo pinInfo = null;
        boolean inInputs = false;
        boolean inOutput = false;
        int eventType = xmlPullParser.getEventType();
        // Event 1 is END_DOCUMENT, 2 START_TAG and 3 END_TAG; the loop stops at the closing
        // create_timer_strategy tag.
        while (eventType != 1) {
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
                    PinInfo parse = PinInfo.parse(xmlPullParser);
                    if (parse != null) {
                        arrayList.add(parse);
                    } else {
                        throw new IOException("Node info error");
                    }
                }
                // Inside output, every start tag overwrites pinInfo, so if several pins appear the
                // last one is kept; a null result aborts with IOException.
                if (inOutput) {
                    pinInfo = PinInfo.parse(xmlPullParser);
                    if (pinInfo == null) {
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
                if ("create_timer_strategy".equals(xmlPullParser.getName())) {
                    break;
                }
            }
            eventType = xmlPullParser.next();
        }
        // Example: two inputs and one output succeed, but a single input or a missing output
        // element throws RuntimeException, not IOException, after the whole element has been
        // consumed.
        if (arrayList.size() >= 2 && pinInfo != null) {
            return new TimerStrategy(parseLong, parseFloat, parseFloat2, parseBoolean, parseInt, arrayList, pinInfo);
        }
        throw new RuntimeException("Timer deserialization failed");
    }

    @Override // app.records.Record
    public final Record copyWithId(long id) {
        ArrayList arrayList = this.inputs;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((PinInfo) it.next()).copy());
        }
        // The output is copied too, so the new record holds copies of every PinInfo rather than
        // the originals.
        PinInfo copy = this.output.copy();
        return new TimerStrategy(id, this.x, this.y, this.onTimer, this.delay, arrayList2, copy);
    }

    @Override // app.records.Record
    public final CircuitElement instantiate(SubCircuitElement subCircuitElement) {
        ArrayList arrayList = this.inputs;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Unlike SensorStrategy.instantiate, the PinInfo objects are passed without copy, so
            // the live pins share them with this record.
            arrayList2.add(new Pin2(this.placeholder.resolve(subCircuitElement), (PinInfo) it.next()));
        }
        // resolve is called once per input and once more for the output, each time against the
        // same placeholder.
        LogicNode logicNode = new LogicNode(this.placeholder.resolve(subCircuitElement), this.output);
        if (this.onTimer) {
            return new TimerNode(this.id, this.x, this.y, this.onTimer, this.delay, arrayList2, logicNode, subCircuitElement.context);
        }
        return new PulseTimerNode(this.id, this.x, this.y, this.onTimer, this.delay, arrayList2, logicNode, subCircuitElement.context);
    }

    @Override // app.records.Record
    public final void serialize(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, "create_timer_strategy");
        xmlSerializer.attribute(null, "x", String.valueOf(this.x));
        xmlSerializer.attribute(null, "y", String.valueOf(this.y));
        xmlSerializer.attribute(null, "id", String.valueOf(this.id));
        xmlSerializer.attribute(null, "is_on_timer", String.valueOf(this.onTimer));
        xmlSerializer.attribute(null, "delay", String.valueOf(this.delay));
        // Inputs are written before the output, each group in its own element, which is the layout
        // parse reads.
        xmlSerializer.startTag(null, "inputs");
        Iterator it = this.inputs.iterator();
        while (it.hasNext()) {
            ((PinInfo) it.next()).write(xmlSerializer);
        }
        xmlSerializer.endTag(null, "inputs");
        xmlSerializer.startTag(null, "output");
        this.output.write(xmlSerializer);
        xmlSerializer.endTag(null, "output");
        xmlSerializer.endTag(null, "create_timer_strategy");
    }
}
