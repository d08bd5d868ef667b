/*
 * Stores the position, id and frequency of a clock generator, converts it to and from XML, and
 * builds a live ClockSource from it. parse reads the four attributes from a
 * create_generator_strategy start tag and then consumes events up to its end tag. serialize writes
 * the same four attributes, so a written record parses back to the same values. instantiate builds
 * a single output pin resolved against the enclosing sub-circuit.
 */
package app.strategy2;

import app.circuit.SubCircuitElement;
import app.circuit.component.ClockSource;
import app.circuit.node.LogicNode;
import app.circuit.node.PinInfo;
import connection.ConnectionPoint;
import records.Record;
import element.CircuitElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class GeneratorStrategy extends Record {
    /**
     * Transient, so it is null after Java deserialization; each constructor call creates its own
     * with id -1, and instantiate resolves it against the sub-circuit.
     */
    public final transient ConnectionPoint placeholder;
    public final float frequency;

    public GeneratorStrategy(long id, float x, float y, float frequency) {
        this.frequency = frequency;
        this.placeholder = new ConnectionPoint(-1L, 0.0f, 0.0f, true);
        this.id = id;
        this.x = x;
        this.y = y;
    }

    /**
     * Must be called with the parser on the create_generator_strategy start tag, because the
     * attributes are read before any event is consumed; a missing or malformed attribute makes the
     * parse call throw.
     */
    public static GeneratorStrategy parse(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        float parseFloat = Float.parseFloat(xmlPullParser.getAttributeValue(null, "x"));
        float parseFloat2 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "y"));
        float parseFloat3 = Float.parseFloat(xmlPullParser.getAttributeValue(null, "freq"));
        long parseLong = Long.parseLong(xmlPullParser.getAttributeValue(null, "id"));
        // Event 1 is END_DOCUMENT and 3 is END_TAG; consuming up to the matching end tag leaves
        // the parser after this element, or at document end if the tag never closes.
        for (int eventType = xmlPullParser.getEventType(); eventType != 1; eventType = xmlPullParser.next()) {
            if (eventType == 3 && "create_generator_strategy".equals(xmlPullParser.getName())) {
                break;
            }
        }
        return new GeneratorStrategy(parseLong, parseFloat, parseFloat2, parseFloat3);
    }

    @Override // app.records.Record
    public final Record copyWithId(long id) {
        // Copies every field except the id; the constructor gives the copy a fresh placeholder.
        return new GeneratorStrategy(id, this.x, this.y, this.frequency);
    }

    @Override // app.records.Record
    public final CircuitElement instantiate(SubCircuitElement subCircuitElement) {
        PinInfo pinInfo = new PinInfo(3, 0, "out", false);
        LogicNode logicNode = new LogicNode(this.placeholder.resolve(subCircuitElement), pinInfo);
        return new ClockSource(this.id, logicNode, this.x, this.y, this.frequency, subCircuitElement.context);
    }

    @Override // app.records.Record
    public final void serialize(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, "create_generator_strategy");
        xmlSerializer.attribute(null, "x", String.valueOf(this.x));
        xmlSerializer.attribute(null, "y", String.valueOf(this.y));
        // Float.toString output is read back exactly by Float.parseFloat, so position and
        // frequency survive a write and parse unchanged.
        xmlSerializer.attribute(null, "freq", String.valueOf(this.frequency));
        xmlSerializer.attribute(null, "id", String.valueOf(this.id));
        xmlSerializer.endTag(null, "create_generator_strategy");
    }
}
