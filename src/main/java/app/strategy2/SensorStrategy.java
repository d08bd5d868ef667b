/*
 * Describes a sensor-style element by its position, id, a numeric type code and a list of output
 * pin descriptions, and moves it between XML, copies and live circuit elements. parse reads the
 * attributes and then the PinInfo entries nested in an outputs element; serialize writes that same
 * layout back. copyWithId calls copy on each PinInfo. instantiate wraps each pin in a LogicNode
 * and picks one of eleven component classes by sensorType, then sets starting fields on some of
 * them.
 */
package app.strategy2;

import app.circuit.SubCircuitElement;
import app.circuit.component.BitBankNode;
import app.circuit.component.ComplementDriver;
import app.circuit.component.ComplementDriverB;
import app.circuit.component.CounterNode;
import app.circuit.component.LightSensorComponent;
import app.circuit.component.SelectorChip;
import app.circuit.component.SelectorNode;
import app.circuit.component.ThermometerDecoder;
import app.circuit.component.ThresholdNode;
import app.circuit.component.TiltComponent;
import app.circuit.component.ValueComponent;
import app.circuit.node.LogicNode;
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

public final class SensorStrategy extends Record {
    /**
     * Raw list of PinInfo, one per output, in document order; instantiate and serialize keep that
     * order.
     */
    public final ArrayList outputs;
    public final transient ConnectionPoint placeholder;
    /**
     * Codes 1 to 10 each select a component in instantiate; any other value, including 0 or a
     * negative, falls to the default branch.
     */
    public final int sensorType;

    public SensorStrategy(long id, float x, float y, ArrayList arrayList, int sensorType) {
        this.sensorType = sensorType;
        this.outputs = arrayList;
        this.placeholder = new ConnectionPoint(-1L, 0.0f, 0.0f, true);
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public static SensorStrategy parse(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        float parseFloat = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
        float parseFloat2 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
        long parseLong = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
        // The sensor_type attribute is required: if it is missing or not numeric, Integer.parseInt
        // throws NumberFormatException.
        int parseInt = Integer.parseInt(xmlPullParser.getAttributeValue(null, "sensor_type"));
        ArrayList arrayList = new ArrayList();
        int eventType = xmlPullParser.getEventType();
        boolean inOutputs = false;
        // Walks events from the start tag until the closing create_sensor_strategy tag or the end
        // of the document; event 2 is START_TAG and 3 is END_TAG.
        while (eventType != 1) {
            if (eventType == 2) {
                // On the outputs tag the parser moves one event on first, so the PinInfo.parse
                // call below starts at the event after outputs, not on the outputs tag itself.
                if ("outputs".equals(xmlPullParser.getName())) {
                    xmlPullParser.next();
                    inOutputs = true;
                }
                // Inside outputs, every start tag is handed to PinInfo.parse, and a null result
                // aborts the whole parse with IOException.
                if (inOutputs) {
                    PinInfo parse = PinInfo.parse(xmlPullParser);
                    if (parse != null) {
                        arrayList.add(parse);
                    } else {
                        throw new IOException("Node info error");
                    }
                }
            } else if (eventType == 3) {
                // Leaving outputs stops pin collection, so later start tags inside the element are
                // not read as pins.
                if ("outputs".equals(xmlPullParser.getName())) {
                    inOutputs = false;
                }
                // The element's own end tag ends the loop; an element without an outputs section
                // yields an empty pin list rather than an error.
                if ("create_sensor_strategy".equals(xmlPullParser.getName())) {
                    break;
                }
            }
            eventType = xmlPullParser.next();
        }
        return new SensorStrategy(parseLong, parseFloat, parseFloat2, arrayList, parseInt);
    }

    @Override // app.records.Record
    public final Record copyWithId(long id) {
        // The new record gets a new list holding a copy of each PinInfo, not the originals.
        ArrayList arrayList = this.outputs;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((PinInfo) it.next()).copy());
        }
        return new SensorStrategy(id, this.x, this.y, arrayList2, this.sensorType);
    }

    @Override // app.records.Record
    public final CircuitElement instantiate(SubCircuitElement subCircuitElement) {
        ArrayList arrayList = this.outputs;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each output gets its own LogicNode over a copied PinInfo; resolve is called once per
            // pin against the same placeholder.
            arrayList2.add(new LogicNode(this.placeholder.resolve(subCircuitElement), ((PinInfo) it.next()).copy()));
        }
        // Example: sensorType 4 builds a SelectorChip with selectedIndex -1 and pinSpacing 200,
        // while 11 builds a ComplementDriverB; some branches also set fields after the constructor
        // has run.
        switch (this.sensorType) {
            case 1:
                LightSensorComponent sampledSensorNode = new LightSensorComponent(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
                sampledSensorNode.lastReading = -1;
                sampledSensorNode.sampleInterval = 500;
                return sampledSensorNode;
            case 2:
                return new SelectorNode(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
            case 3:
                ThresholdNode thresholdNode = new ThresholdNode(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
                // Both new arrays have four elements, which Java fills with 0.0f.
                thresholdNode.outputs = new float[4];
                thresholdNode.inputs3 = new float[4];
                return thresholdNode;
            case 4:
                SelectorChip selectorChip = new SelectorChip(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
                selectorChip.selectedIndex = -1;
                selectorChip.pinSpacing = 200;
                return selectorChip;
            case 5:
                return new ComplementDriver(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
            case 6:
                TiltComponent tiltComponent = new TiltComponent(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
                // All eight quadrant flags start false, and the position starts at 50, 50.
                tiltComponent.prevQuadrants = new boolean[4];
                tiltComponent.quadrants = new boolean[4];
                float[] fArr = new float[2];
                tiltComponent.position = fArr;
                fArr[0] = 50.0f;
                fArr[1] = 50.0f;
                return tiltComponent;
            case 7:
                return new ValueComponent(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
            case 8:
                ThermometerDecoder thermometerDecoder = new ThermometerDecoder(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
                thermometerDecoder.count = -1;
                thermometerDecoder.maxCount = 650;
                thermometerDecoder.bitWidth = 450;
                return thermometerDecoder;
            case 9:
                BitBankNode bitBankNode = new BitBankNode(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
                // Both new arrays have four elements, which Java fills with false.
                bitBankNode.outputs = new boolean[4];
                bitBankNode.inputs2 = new boolean[4];
                return bitBankNode;
            case 10:
                return new CounterNode(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
            // Catches every code outside 1 to 10, so an unknown sensor_type still builds a
            // component instead of failing.
            default:
                return new ComplementDriverB(this.id, this.x, this.y, arrayList2, subCircuitElement.context);
        }
    }

    @Override // app.records.Record
    public final void serialize(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, "create_sensor_strategy");
        xmlSerializer.attribute(null, "x", String.valueOf(this.x));
        xmlSerializer.attribute(null, "y", String.valueOf(this.y));
        xmlSerializer.attribute(null, "id", String.valueOf(this.id));
        xmlSerializer.attribute(null, "sensor_type", String.valueOf(this.sensorType));
        // Pins are nested in an outputs element, which is the layout parse reads; an empty list
        // still writes an empty outputs element.
        xmlSerializer.startTag(null, "outputs");
        Iterator it = this.outputs.iterator();
        while (it.hasNext()) {
            ((PinInfo) it.next()).write(xmlSerializer);
        }
        xmlSerializer.endTag(null, "outputs");
        xmlSerializer.endTag(null, "create_sensor_strategy");
    }
}
