/*
 * Holds one saved strategy as an id, an x and y position and an int kind, and converts it between
 * XML, copies and live circuit elements. Each static reader takes a parser on one tag, reads x, y
 * and id, skips to that tag's end and returns a record with a fixed kind. serialize writes the
 * matching tag back with the same three attributes. instantiate switches on kind to build a
 * concrete circuit element, makes its pins from the shared resourceFactory point, attaches
 * listeners and refreshes pin counts. copyWithId keeps kind and position but swaps the id.
 */
package app.strategy;

import app.circuit.node.Pin2;
import app.circuit.node.LogicNode;
import app.circuit.node.PinInfo;

import app.circuit.SubCircuitElement;

import app.circuit.component.BusElement;
import app.circuit.component.ContainerNode;
import app.circuit.component.InputBusElement;
import app.circuit.component.InputGroup;
import app.circuit.component.ItemEvent;
import app.circuit.component.NodeSet;
import app.circuit.component.OutputNode;
import app.circuit.component.PinNode;
import app.circuit.component.ProbeNode;
import app.circuit.component.ProbePin;
import app.circuit.component.RegisterNode;
import app.circuit.component.Subcircuit;
import app.circuit.component.ToggleComponent;
import app.circuit.component.ToggleNode;

import com.google.android.gms.internal.ads.Qw;
import com.google.android.gms.internal.ads.Wl;
import com.google.android.gms.internal.ads.kn;

import element.CircuitElement;

import listener.PinListener;

import records.Record;
import connection.ConnectionPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Adds one value field, kind, which picks the tag, the copy and the built element in every switch
 * below. resourceFactory is marked transient, so Java serialization skips it.
 */
public final class StrategyElement extends Record {

    /**
     * Reads a constant-high tag into kind 0. The parser must sit on the element's start tag,
     * because x, y and id are read from the current event before any advance. A missing x or y
     * passes null to Float.parseFloat, which throws NullPointerException. A missing or non-numeric
     * id makes Long.parseLong throw NumberFormatException, so a partial tag never yields a record.
     */
    public static StrategyElement parseConstantHighStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        // Must equal the tag serialize writes for kind 0, or the end-tag scan below would not stop
        // at this element.
        String callingTag = "create_constant_high_strategy";
        String xString;
        String yString;
        String idString;

        // Lookups use a null namespace, matching serialize, which writes the attributes without
        // one.
        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        // Example: x="12.5" parses to 12.5f, and String.valueOf(12.5f) in serialize writes "12.5"
        // again, so coordinates survive a save and reload.
        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // Advances from the start tag until this element's END_TAG, so the caller resumes after
        // the whole element. For an empty element the first next() lands on its END_TAG and the
        // loop stops there, leaving the parser on that END_TAG rather than past it. If the
        // document ends first, the loop exits on END_DOCUMENT without an error.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                // Calling equals on the literal copes with a null name, which getName gives for
                // text events.
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        // Position and id come only from the attributes; anything inside the element was skipped
        // by the loop.
        return new StrategyElement(id, x, y, 0);
    }

    /**
     * Same steps as the constant-high reader, but for the constant-low tag and kind 1.
     */
    public static StrategyElement parseConstantLowStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_constant_low_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // A child closing under another name is passed over. Only an END_TAG named
        // create_constant_low_strategy stops the scan.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        // Kind 1 builds a PinNode whose pin keeps its starting state, unlike kind 0.
        return new StrategyElement(id, x, y, 1);
    }

    /**
     * Reads the speaker tag into kind 10, the ten-pin BusElement case in instantiate.
     */
    public static StrategyElement parseSpeakerStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_speaker_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // Same bounded scan as the other readers; it stops at END_DOCUMENT if the closing tag
        // never appears.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        // Kind 10 is the value serialize maps back to create_speaker_strategy, so the tag
        // round-trips.
        return new StrategyElement(id, x, y, 10);
    }

    /**
     * Reads the vibration tag into kind 12, which instantiate builds as a ProbeNode with one
     * input.
     */
    public static StrategyElement parseVibrationStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_vibration_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // The attributes were captured before this loop, because they can only be read while the
        // parser is on the start tag.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        return new StrategyElement(id, x, y, 12);
    }

    /**
     * Reads the zoomer tag into kind 13. No switch below names 13, so it reaches every default
     * branch, which is where the zoomer cases are.
     */
    public static StrategyElement parseZoomerStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_zoomer_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        // Example: a zoomer saved with id 42 reloads as kind 13 with id 42. copyWithId keeps it at
        // 13 through its default, and serialize writes create_zoomer_strategy again.
        return new StrategyElement(id, x, y, 13);
    }

    /**
     * Reads the bcd7 tag into kind 2, the case that builds a Subcircuit with four inputs, seven
     * outputs and a value-to-segments table.
     */
    public static StrategyElement parseBcd7Strategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_bcd7_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // The parser is left on this element's END_TAG, so the caller's next() moves on to the
        // following sibling.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        return new StrategyElement(id, x, y, 2);
    }

    /**
     * Reads the button tag into kind 3, which is built as a ToggleNode with one out pin.
     */
    public static StrategyElement parseButtonStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_button_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // Same scan as above, keyed to create_button_strategy.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        return new StrategyElement(id, x, y, 3);
    }

    /**
     * Reads the color light tag into kind 4, which is built as a ContainerNode with R, G and B
     * inputs.
     */
    public static StrategyElement parseColorLightStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_color_light_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // Same scan as above, keyed to create_color_light_strategy.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        return new StrategyElement(id, x, y, 4);
    }

    /**
     * Reads the color matrix tag into kind 5, which is built as a RegisterNode with a 7 by 5 grid.
     */
    public static StrategyElement parseColorMatrixStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_color_matrix_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // Same scan as above, keyed to create_color_matrix_strategy.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        return new StrategyElement(id, x, y, 5);
    }

    /**
     * Reads the flashlight tag into kind 6, which is built as a ProbePin with one input.
     */
    public static StrategyElement parseFlashlightStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_flashlight_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // Same scan as above, keyed to create_flashlight_strategy.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        return new StrategyElement(id, x, y, 6);
    }

    /**
     * Reads the 14-segment display tag into kind 7. The tag text uses 14_disp and must match
     * serialize character for character.
     */
    public static StrategyElement parse14DisplayStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_14_disp_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // Same scan as above, keyed to create_14_disp_strategy.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        // Kind 7 builds an InputGroup of fourteen pins.
        return new StrategyElement(id, x, y, 7);
    }

    /**
     * Reads the light tag into kind 8, which is built as an ItemEvent with one input.
     */
    public static StrategyElement parseLightStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_light_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // Same scan as above, keyed to create_light_strategy.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        return new StrategyElement(id, x, y, 8);
    }

    /**
     * Reads the 7-segment display tag into kind 9, which is built as an InputBusElement with seven
     * inputs.
     */
    public static StrategyElement parse7DisplayStrategy(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String callingTag = "create_7_disp_strategy";
        String xString;
        String yString;
        String idString;

        xString = parser.getAttributeValue(null, "x");
        yString = parser.getAttributeValue(null, "y");
        idString = parser.getAttributeValue(null, "id");

        float x = Float.parseFloat(xString);
        float y = Float.parseFloat(yString);
        long id = Long.parseLong(idString);

        // Same scan as above, keyed to create_7_disp_strategy.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                if (callingTag.equals(parser.getName())) {
                    break;
                }
            }
            parser.next();
        }

        return new StrategyElement(id, x, y, 9);
    }

    /**
     * Returns a new record with the same kind and position under newId and leaves the receiver
     * unchanged. Each case passes its own kind through, so for kinds 0 to 12 the result equals new
     * StrategyElement(newId, x, y, kind). Any other kind, 13 included, falls to default and comes
     * back as 13, so an unknown kind is turned into 13 on copy.
     */
    @Override
    public final Record copyWithId(long newId) {
        return switch (kind) {
            case 2 -> new StrategyElement(newId, x, y, 2);
            case 3 -> new StrategyElement(newId, x, y, 3);
            case 0 ->
                    new StrategyElement(newId, x, y, 0);
            case 1 ->
                    new StrategyElement(newId, x, y, 1);
            case 10 -> new StrategyElement(newId, x, y, 10);
            case 12 ->
                    new StrategyElement(newId, x, y, 12);
            case 11 -> new StrategyElement(newId, x, y, 11);
            case 4 ->
                    new StrategyElement(newId, x, y, 4);
            case 5 ->
                    new StrategyElement(newId, x, y, 5);
            case 7 ->
                    new StrategyElement(newId, x, y, 7);
            case 8 -> new StrategyElement(newId, x, y, 8);
            case 9 ->
                    new StrategyElement(newId, x, y, 9);
            case 6 ->
                    new StrategyElement(newId, x, y, 6);
            // Example: kind 99 copied with id 7 becomes kind 13 with id 7, which serialize then
            // writes as a zoomer tag.
            default -> new StrategyElement(newId, x, y, 13);

        };
    }

    /**
     * One point per record. Every pin made in instantiate is given
     * resourceFactory.resolve(context), so all pins of this record are resolved from the same
     * point and the same context. transient keeps it out of Java serialization, and the XML form
     * never writes it, so each record gets a fresh one from this initializer.
     */
    private final transient ConnectionPoint resourceFactory =
            new ConnectionPoint(-1L, 0f, 0f, true);
    // 0 constant high, 1 constant low, 2 bcd7, 3 button, 4 color light,
    // 5 color matrix, 6 flashlight, 7 14-segment display, 8 light,
    // 9 7-segment display, 10 speaker, 11 switch, 12 vibration, other zoomer
    public final int kind;

    /**
     * Sets kind and the inherited id, x and y. resourceFactory is already set, because field
     * initializers run right after super() and before this body. Any int kind is accepted here,
     * and kinds outside 0 to 13 are treated as 13 only through the default branches.
     */
    public StrategyElement(long id, float x, float y, int kind) {
        super();
        this.kind = kind;
        this.id = id;
        this.x = x;
        this.y = y;
    }

    /**
     * Builds a live element for this record within context, creating new pin and listener objects
     * on each call. Every branch gives the element this record's id and position plus
     * context.context, wires its pins and listeners, and calls updatePinCounts as its last step.
     * The arrow switch never falls through, and default matches only kinds no case names, wherever
     * it appears, so the order of the cases does not change the result.
     */
    @Override
    public final CircuitElement instantiate(SubCircuitElement context) {
        switch (kind) {
            // Kind 2 has four inputs A to D and seven outputs a to g, plus a table from each value
            // 0 to 15 to the output indexes to light.
            case 2 -> {
                ArrayList<Pin2> circuitPins = new ArrayList<>();
                circuitPins.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 0,
                                "A", true)));
                circuitPins.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 1,
                                "B", true)));
                circuitPins.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 2,
                                "C", true)));
                circuitPins.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 3,
                                "D", true)));
                // Outputs are built in order a to g. The indexes 0 to 6 in the table below follow
                // that order, as its letter comments show, with 0 as A and 6 as G.
                ArrayList<LogicNode> nodes = new ArrayList<>();
                nodes.add(new LogicNode(resourceFactory.resolve(context),
                        new PinInfo(3, 0,
                                "a", true)));
                nodes.add(new LogicNode(resourceFactory.resolve(context),
                        new PinInfo(3, 1,
                                "b", true)));
                nodes.add(new LogicNode(resourceFactory.resolve(context),
                        new PinInfo(3, 2,
                                "c", true)));
                nodes.add(new LogicNode(resourceFactory.resolve(context),
                        new PinInfo(3, 3,
                                "d", true)));
                nodes.add(new LogicNode(resourceFactory.resolve(context),
                        new PinInfo(3, 4,
                                "e", true)));
                nodes.add(new LogicNode(resourceFactory.resolve(context),
                        new PinInfo(3, 5,
                                "f", true)));
                nodes.add(new LogicNode(resourceFactory.resolve(context),
                        new PinInfo(3, 6,
                                "g", true)));

                // A Subcircuit whose collections are assigned by hand below rather than passed to
                // the constructor.
                Subcircuit subcircuit = new Subcircuit(id, x, y, context.context);

                // pins holds the inputs first and then the outputs, so input A is at 0 and output
                // a is at 4 in this combined list.
                ArrayList<Object> pins = new ArrayList<>();
                subcircuit.pins = pins;
                HashMap<Integer, NodeSet> map = new HashMap<>();
                subcircuit.lookup = map;
                // Fixed starting values for these two fields, set before the pin lists are
                // attached; no other branch sets them.
                subcircuit.tag = -1;
                subcircuit.dirty = true;

                subcircuit.inputPins = circuitPins;
                subcircuit.outputPins = nodes;
                pins.addAll(circuitPins);
                pins.addAll(nodes);

                // Segments lit for each hexadecimal digit.
                Integer index;
                NodeSet group;

                // 0, ABCDEF
                index = 0;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                map.put(0, group);

                // 1, BC
                index = 1;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                map.put(1, group);

                // 2, ABDEG
                index = 0;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                // Skips index 2, C, which value 2 leaves out.
                index++;
                group.add(index++);
                group.add(index++);
                index++;
                group.add(index++);
                map.put(2, group);

                // 3, ABCDG
                index = 0;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                index++;
                index++;
                group.add(index++);
                map.put(3, group);

                // 4, BCFG
                index = 1;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                index++;
                index++;
                group.add(index++);
                group.add(index++);
                map.put(4, group);

                // 5, ACDFG
                index = 0;
                group = new NodeSet();
                group.add(index++);
                // Skips B; after it C, D, F and G are added around one more skip at E.
                index++;
                group.add(index++);
                group.add(index++);
                index++;
                group.add(index++);
                group.add(index++);
                map.put(5, group);

                // 6, ACDEFG
                index = 0;
                group = new NodeSet();
                group.add(index++);
                index++;
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                map.put(6, group);

                // 7, ABC
                index = 0;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                group.add(index++);
                map.put(7, group);

                // 8, ABCDEFG
                index = 0;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                map.put(8, group);

                // 9, ABCDFG
                index = 0;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                index++;
                group.add(index++);
                group.add(index++);
                map.put(9, group);

                // 10, ABCEFG
                index = 0;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                group.add(index++);
                index++;
                group.add(index++);
                group.add(index++);
                group.add(index++);
                map.put(10, group);

                // 11, CDEFG
                index = 2;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                map.put(11, group);

                // 12, ADEF
                index = 0;
                group = new NodeSet();
                group.add(index++);
                index++;
                index++;
                group.add(index++);
                group.add(index++);
                group.add(index++);
                map.put(12, group);

                // 13, BCDEG
                index = 1;
                group = new NodeSet();
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                index++;
                group.add(index++);
                map.put(13, group);

                // 14, ADEFG
                index = 0;
                group = new NodeSet();
                group.add(index++);
                index++;
                index++;
                group.add(index++);
                group.add(index++);
                group.add(index++);
                group.add(index++);
                map.put(14, group);

                // 15, AEFG
                index = 0;
                group = new NodeSet();
                group.add(index++);
                index++;
                index++;
                index++;
                group.add(index++);
                group.add(index++);
                group.add(index++);
                map.put(15, group);

                // Only the four inputs get a listener, each bound to this subcircuit; the outputs
                // get none.
                for (Pin2 pin : circuitPins) {
                    pin.listener = new PinListener(5, subcircuit);
                }

                // Runs after pins, lookup and listeners are all in place, as every branch does.
                subcircuit.updatePinCounts();
                return subcircuit;
            }

            // Kind 3: one output pin named out, stored as the toggle of a ToggleNode.
            case 3 -> {
                PinInfo pinInfo = new PinInfo(4, 0,
                        "out", false);
                LogicNode pin = new LogicNode(
                        resourceFactory.resolve(context), pinInfo);
                ToggleNode element = new ToggleNode(id, x, y, context.context);
                element.toggle = pin;
                element.updatePinCounts();
                return element;
            }

            // Kinds 0 and 1 differ only in the last PinNode argument and the starting state of the
            // pin.
            case 0 -> {
                PinInfo pinInfo = new PinInfo(4, 0,
                        "out", false);
                LogicNode pin = new LogicNode(
                        resourceFactory.resolve(context), pinInfo);
                PinNode element = new PinNode(id, x, y, context.context, 0);
                element.pin = pin;
                // Only constant high sets state to true, and it does so after the pin is stored on
                // the element.
                pin.state = true;
                element.updatePinCounts();
                return element;
            }

            case 1 -> {
                PinInfo pinInfo = new PinInfo(4, 0,
                        "out", false);
                LogicNode pin = new LogicNode(
                        resourceFactory.resolve(context), pinInfo);
                PinNode element = new PinNode(id, x, y, context.context, 1);
                element.pin = pin;
                element.updatePinCounts();
                return element;
            }

            // Kind 6: one input pin named in on a ProbePin, with a listener built from the element
            // and context.context.
            case 6 -> {
                PinInfo pinInfo = new PinInfo(4, 0,
                        "in", false);
                Pin2 pin = new Pin2(resourceFactory.resolve(context), pinInfo);
                ProbePin element = new ProbePin(id, x, y, context.context);
                element.pin = pin;
                pin.listener =
                        new kn(element, context.context, 16, false);
                element.updatePinCounts();
                return element;
            }

            // Kind 11 is read back from its switch tag by Analytics.parseStrategy, not by a reader
            // here.
            case 11 -> {
                // Kind 11 has the same shape as kind 3, one out pin, but builds a ToggleComponent
                // and stores the pin in node.
                PinInfo pinInfo = new PinInfo(4, 0,
                        "out", false);
                LogicNode pin = new LogicNode(
                        resourceFactory.resolve(context), pinInfo);
                ToggleComponent element =
                        new ToggleComponent(id, x, y, context.context);
                element.node = pin;
                element.updatePinCounts();
                return element;
            }

            // Kind 12 has the same shape as kind 6 but uses a ProbeNode and a different listener
            // type and number.
            case 12 -> {
                PinInfo pinInfo = new PinInfo(4, 0,
                        "in", false);
                Pin2 pin = new Pin2(resourceFactory.resolve(context), pinInfo);
                ProbeNode element = new ProbeNode(id, x, y, context.context);
                element.pin = pin;
                pin.listener =
                        new Wl(element, context.context, 20, false);
                element.updatePinCounts();
                return element;
            }

            // Catches 13 and any kind no case names, building an OutputNode with one input pin. It
            // sits in the middle of the switch but still applies only when no case matches.
            default -> {
                PinInfo pinInfo = new PinInfo(4, 0,
                        "in", false);
                Pin2 pin = new Pin2(resourceFactory.resolve(context), pinInfo);
                OutputNode element = new OutputNode(id, x, y, context.context);
                element.pin = pin;
                pin.listener = new PinListener(9, element);
                element.updatePinCounts();
                return element;
            }

            // Kind 4 builds R, G and B inputs. The loop below then files each pin into pinA, pinB
            // or pinC by name and gives it a listener tied to the container.
            case 4 -> {
                ArrayList<Pin2> list = new ArrayList<>();
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(4, 0,
                                "R", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(4, 1,
                                "G", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(4, 2,
                                "B", true)));
                ContainerNode container = new ContainerNode(id, x, y, context.context);
                container.elements = list;
                for (Pin2 pin : list) {
                    PinInfo info = pin.info;
                    // Objects.equals copes with a null name. A pin named none of the three would
                    // still get a listener but no slot.
                    if (Objects.equals(info.name, "R")) {
                        container.pinA = pin;
                    } else if (Objects.equals(info.name, "G")) {
                        container.pinB = pin;
                    } else if (Objects.equals(info.name, "B")) {
                        container.pinC = pin;
                    }
                    pin.listener = new PinListener(4, container);
                }
                container.updatePinCounts();
                return container;
            }

            // Kind 10 lists ten pin descriptions, five with first argument 1 and five with 4, then
            // builds one pin from a copy of each.
            case 10 -> {
                List<PinInfo> pinInfos = new ArrayList<>();
                pinInfos.add(new PinInfo(1, 0,
                        "60", true));
                pinInfos.add(new PinInfo(1, 1,
                        "120", true));
                pinInfos.add(new PinInfo(1, 2,
                        "200", true));
                pinInfos.add(new PinInfo(1, 3,
                        "400", true));
                pinInfos.add(new PinInfo(1, 4,
                        "600", true));
                pinInfos.add(new PinInfo(4, 0,
                        "1000", true));
                pinInfos.add(new PinInfo(4, 1,
                        "1600", true));
                pinInfos.add(new PinInfo(4, 2,
                        "2000", true));
                pinInfos.add(new PinInfo(4, 3,
                        "4000", true));
                pinInfos.add(new PinInfo(4, 4,
                        "8000", true));
                // The capacity is set to the description count, ten, so the list holds every pin
                // without resizing.
                ArrayList<Pin2> list = new ArrayList<>(pinInfos.size());
                for (PinInfo info : pinInfos) {
                    list.add(new Pin2(resourceFactory.resolve(context),
                            info.copy()));
                }
                BusElement element = new BusElement(id, x, y, context.context);
                // states has one slot per pin, ten, so it must change together with pinInfos.
                element.states = new boolean[10];
                element.inputs = list;
                for (Pin2 pin : element.inputs) {
                    // Each listener gets both the element and the pin it is attached to.
                    pin.listener = new Qw(14, element, pin);
                }
                element.updatePinCounts();
                return element;
            }

            // Kind 8: one input on an ItemEvent, with a listener bound to the element.
            case 8 -> {
                PinInfo pinInfo = new PinInfo(4, 0,
                        "in", false);
                Pin2 pin = new Pin2(resourceFactory.resolve(context), pinInfo);
                ItemEvent element = new ItemEvent(id, x, y, context.context);
                element.pin = pin;
                pin.listener = new PinListener(6, element);
                element.updatePinCounts();
                return element;
            }

            // Kind 5 builds seven pins stored as inputs and five stored as outputs. The grid below
            // is sized 7 by 5 to match those two counts.
            case 5 -> {
                ArrayList<Pin2> inputs = new ArrayList<>();
                inputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 0,
                        "inA0", false)));
                inputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 1,
                        "inA1", false)));
                inputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 2,
                        "inA2", false)));
                inputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 3,
                        "inA3", false)));
                inputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 4,
                        "inA4", false)));
                inputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 5,
                        "inA5", false)));
                inputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 6,
                        "inA6", false)));
                ArrayList<Pin2> outputs = new ArrayList<>();
                outputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(1, 0,
                        "inB0", false)));
                outputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(1, 1,
                        "inB1", false)));
                outputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(1, 2,
                        "inB2", false)));
                outputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(1, 3,
                        "inB3", false)));
                outputs.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(1, 4,
                        "inB4", false)));
                RegisterNode element = new RegisterNode(id, x, y, context.context);
                element.grid = new boolean[7][5];
                element.outputs = outputs;
                element.inputs = inputs;
                // pins lists the inputs first and then the outputs, the same order as the bcd7
                // subcircuit.
                element.pins = new ArrayList<>();
                element.pins.addAll(element.inputs);
                element.pins.addAll(element.outputs);
                // Outputs and inputs get listeners of different types, and each listener is passed
                // its own pin.
                for (Pin2 pin : element.outputs) {
                    pin.listener = new Qw(12, element, pin);
                }
                for (Pin2 pin : element.inputs) {
                    pin.listener = new Wl(element, pin, 18, false);
                }
                element.updatePinCounts();
                return element;
            }

            // Kind 7 builds fourteen pins: eight with first argument 2, A to G2, and six with 4, H
            // to M.
            case 7 -> {
                ArrayList<Pin2> list = new ArrayList<>();
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 0,
                                "A", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 1,
                                "B", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 2,
                                "C", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 3,
                                "D", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 4,
                                "E", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 5,
                                "F", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 6,
                                "G1", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 7,
                                "G2", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(4, 1,
                                "H", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(4, 2,
                                "I", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(4, 3,
                                "J", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(4, 4,
                                "K", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(4, 5,
                                "L", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(4, 6,
                                "M", true)));
                InputGroup element = new InputGroup(id, x, y, context.context);
                // flags has one slot per pin, fourteen, matching the list built above.
                element.flags = new boolean[14];
                element.children = list;
                for (Pin2 pin : element.children) {
                    pin.listener = new Qw(13, element, pin);
                }
                element.updatePinCounts();
                return element;
            }

            // Kind 9 builds seven pins A to G, and states below has one slot for each.
            case 9 -> {
                ArrayList<Pin2> list = new ArrayList<>();
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 0,
                                "A", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 1,
                                "B", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 2,
                                "C", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 3,
                                "D", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 4,
                                "E", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 5,
                                "F", true)));
                list.add(new Pin2(resourceFactory.resolve(context),
                        new PinInfo(2, 6,
                                "G", true)));
                InputBusElement element = new InputBusElement(id, x, y, context.context);
                element.states = new boolean[7];
                element.inputs = list;
                for (Pin2 input : element.inputs) {
                    // Each listener receives the element and the pin it is attached to.
                    input.listener = new kn(element, input, 17, false);
                }
                element.updatePinCounts();
                return element;
            }
        }
    }

    /**
     * Writes one empty element whose tag names the kind and whose x, y and id attributes are the
     * three the readers parse. Every tag except create_switch_strategy has a reader above that
     * maps it back to the same kind, so kinds 0 to 10, 12 and 13 reload with equal fields. No body
     * or child is written, which is why the readers only need to skip to the closing tag.
     */
    @Override
    public final void serialize(XmlSerializer serializer) throws IOException {
        switch (kind) {
            case 2 -> {
                String s1 = "create_bcd7_strategy";
                serializer.startTag(null, s1);
                // Attributes must come after startTag and before endTag. String.valueOf on a float
                // or long gives text that Float.parseFloat and Long.parseLong accept back.
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            // Written as create_button_strategy, which parseButtonStrategy reads back as kind 3.
            case 3 -> {
                String s1 = "create_button_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            // Written as create_constant_high_strategy, which the reader turns back into kind 0.
            case 0 -> {
                String s1 = "create_constant_high_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            case 1 -> {
                String s1 = "create_constant_low_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            // Written as create_speaker_strategy, which parseSpeakerStrategy reads back as kind
            // 10.
            case 10 -> {
                String s1 = "create_speaker_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            case 12 -> {
                String s1 = "create_vibration_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            // Kind 13 and any kind no case names are saved as zoomer, so a stray kind reloads as
            // 13.
            default -> {
                String s1 = "create_zoomer_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            case 4 -> {
                String s1 = "create_color_light_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            case 11 -> {
                // Kind 11 is saved under this tag, which Analytics.parseStrategy reads back.
                String s1 = "create_switch_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            // Written as create_color_matrix_strategy, which parseColorMatrixStrategy reads back
            // as kind 5.
            case 5 -> {
                String s1 = "create_color_matrix_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            case 6 -> {
                String s1 = "create_flashlight_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            // The 14_disp tag text must match the string in parse14DisplayStrategy exactly, or
            // kind 7 would not reload.
            case 7 -> {
                String s1 = "create_14_disp_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            case 8 -> {
                String s1 = "create_light_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
            // Written as create_7_disp_strategy, which parse7DisplayStrategy reads back as kind 9.
            case 9 -> {
                String s1 = "create_7_disp_strategy";
                serializer.startTag(null, s1);
                serializer.attribute(null, "x", String.valueOf(x));
                serializer.attribute(null, "y", String.valueOf(y));
                serializer.attribute(null, "id", String.valueOf(id));
                serializer.endTag(null, s1);
            }
        }
    }
}
