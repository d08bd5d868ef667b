/*
 * Holds a saved latch or flip-flop (position, id and its input and output pin descriptions) and
 * converts it to and from XML and to a live circuit element. The per-kind parse methods call
 * parseBase with the tag from TAGS, which reads the attributes and pins into an AnimationState
 * used only as a carrier. serialize writes the same layout back, so a written record reads back to
 * the same kind, position, id and pins. instantiate gives each pin its own node and builds the
 * element class for kind.
 */
package latch;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import app.animation.AnimationState;
import app.circuit.SubCircuitElement;
import app.circuit.component.ClockedSRLatch;
import app.circuit.component.EnableFlipFlopComponent;
import app.circuit.component.EnabledSRLatch;
import app.circuit.component.FlipFlopComponent;
import app.circuit.component.FlipFlopNode;
import app.circuit.component.GatedFlipFlop;
import app.circuit.component.GatedLatch;
import app.circuit.component.IconModel;
import app.circuit.component.LatchNode;
import app.circuit.component.SRLatch;
import app.circuit.node.Pin2;
import app.circuit.node.LogicNode;
import app.circuit.node.PinInfo;
import connection.ConnectionPoint;
import records.Record;

/**
 * Saved form of a latch or flip-flop. Kind: 0 D flip-flop, 1 JK flip-flop, 2 SR flip-flop, 3 T
 * flip-flop, 4 D latch, 5 JK latch, 6 gated SR latch, 7 SR latch, 8 T latch.
 */
public final class LatchStrategy extends Record {
    /**
     * Indexed by kind, so the order must match the kinds above and the cases in instantiate.
     */
    private static final String[] TAGS = {
            "create_d_ff_strategy", "create_jk_ff_strategy", "create_sr_ff_strategy", "create_t_ff_strategy",
            "create_d_latch_strategy", "create_jk_latch_strategy", "create_sr_gated_latch_strategy",
            "create_sr_latch_strategy", "create_t_latch_strategy"};

    public final ArrayList<PinInfo> inputs;
    public final ArrayList<PinInfo> outputs;
    public final int kind;
    /**
     * Transient and marked as I/O, so each call to its instantiate yields a new node with the next
     * negative id rather than one shared node.
     */
    public final transient ConnectionPoint placeholder = new ConnectionPoint(-1L, 0, 0, true);

    public LatchStrategy(long id, float x, float y, ArrayList<PinInfo> inputs, ArrayList<PinInfo> outputs, int kind) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.inputs = inputs;
        this.outputs = outputs;
        this.kind = kind;
    }

    /** Reads the attributes and the pins under inputs and outputs, up to the closing tag. */
    public static AnimationState parseBase(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        // The AnimationState fields are borrowed as a carrier: startTime holds the id, keyframes
        // the inputs and points the outputs.
        AnimationState state = new AnimationState();
        // The parser must be on the record's own start tag; a missing or malformed x, y or id
        // attribute makes the parse throw.
        state.startX = Float.parseFloat(parser.getAttributeValue(null, "x"));
        state.startY = Float.parseFloat(parser.getAttributeValue(null, "y"));
        state.startTime = Long.parseLong(parser.getAttributeValue(null, "id"));
        state.keyframes = new ArrayList();
        state.points = new ArrayList();
        // list points at the pin list being filled and stays null outside an inputs or outputs
        // block, so other tags there are skipped.
        ArrayList list = null;
        // Starting from the current event covers the record's own start tag, which adds nothing
        // because list is still null.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if ("inputs".equals(parser.getName())) {
                    list = state.keyframes;
                } else if ("outputs".equals(parser.getName())) {
                    list = state.points;
                } else if (list != null) {
                    // Every start tag inside inputs or outputs is read as one pin, and a pin that
                    // fails to parse aborts the whole record.
                    PinInfo info = PinInfo.parse(parser);
                    if (info == null) {
                        throw new IOException("Node info error");
                    }
                    list.add(info);
                }
            } else if (event == XmlPullParser.END_TAG) {
                // Closing a block stops pins from being collected, and the record's own end tag
                // ends the loop. If the document ends first, whatever was read is returned.
                if ("inputs".equals(parser.getName()) || "outputs".equals(parser.getName())) {
                    list = null;
                } else if (tag.equals(parser.getName())) {
                    break;
                }
            }
        }
        return state;
    }

    private static LatchStrategy parse(XmlPullParser parser, int kind) throws IOException, XmlPullParserException {
        // The closing tag to stop at is looked up by kind, so each parse stops at the end of its
        // own record.
        AnimationState state = parseBase(parser, TAGS[kind]);
        return new LatchStrategy(state.startTime, state.startX, state.startY, state.keyframes, state.points, kind);
    }

    public static LatchStrategy parseDFlipFlop(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parse(parser, 0);
    }

    public static LatchStrategy parseJkFlipFlop(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parse(parser, 1);
    }

    public static LatchStrategy parseSrFlipFlop(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parse(parser, 2);
    }

    public static LatchStrategy parseTFlipFlop(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parse(parser, 3);
    }

    public static LatchStrategy parseDLatch(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parse(parser, 4);
    }

    public static LatchStrategy parseJkLatch(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parse(parser, 5);
    }

    public static LatchStrategy parseSrGatedLatch(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parse(parser, 6);
    }

    /**
     * Kind 8, the T latch.
     */
    public static LatchStrategy parseTLatch(XmlPullParser parser) throws IOException, XmlPullParserException {
        return parse(parser, 8);
    }

    @Override
    public Record copyWithId(long id) {
        // New lists with each pin passed through copy(), so the copy does not add to or remove
        // from the original's lists.
        ArrayList<PinInfo> inputCopies = new ArrayList<>(inputs.size());
        for (PinInfo info : inputs) {
            inputCopies.add(info.copy());
        }
        ArrayList<PinInfo> outputCopies = new ArrayList<>(outputs.size());
        for (PinInfo info : outputs) {
            outputCopies.add(info.copy());
        }
        return new LatchStrategy(id, x, y, inputCopies, outputCopies, kind);
    }

    @Override
    public IconModel instantiate(SubCircuitElement circuit) {
        // Each input becomes a Pin2 and each output a LogicNode, each on its own fresh node from
        // placeholder.
        ArrayList<Pin2> inputPins = new ArrayList<>(inputs.size());
        for (PinInfo info : inputs) {
            inputPins.add(new Pin2(placeholder.instantiate(circuit), info));
        }
        ArrayList<LogicNode> outputPins = new ArrayList<>(outputs.size());
        for (PinInfo info : outputs) {
            outputPins.add(new LogicNode(placeholder.instantiate(circuit), info));
        }
        // Kind 7 has no case of its own and, with any other value, falls to the default SRLatch.
        switch (kind) {
            case 0:
                return new FlipFlopNode(id, x, y, inputPins, outputPins, circuit.context);
            case 1:
                return new GatedFlipFlop(id, x, y, inputPins, outputPins, circuit.context);
            case 2:
                return new ClockedSRLatch(id, x, y, inputPins, outputPins, circuit.context);
            case 3:
                return new FlipFlopComponent(id, x, y, inputPins, outputPins, circuit.context);
            case 4:
                return new LatchNode(id, x, y, inputPins, outputPins, circuit.context);
            case 5:
                return new GatedLatch(id, x, y, inputPins, outputPins, circuit.context);
            case 6:
                return new EnabledSRLatch(id, x, y, inputPins, outputPins, circuit.context);
            case 8:
                return new EnableFlipFlopComponent(id, x, y, inputPins, outputPins, circuit.context);
            default:
                return new SRLatch(id, x, y, inputPins, outputPins, circuit.context);
        }
    }

    @Override
    public void serialize(XmlSerializer serializer) throws IOException {
        // The tag comes from kind, so kind 4 writes create_d_latch_strategy, the tag parseDLatch
        // stops at.
        String tag = TAGS[kind];
        serializer.startTag(null, tag);
        serializer.attribute(null, "x", String.valueOf(x));
        serializer.attribute(null, "y", String.valueOf(y));
        serializer.attribute(null, "id", String.valueOf(id));
        // Inputs and outputs are wrapped in their own tags because parseBase decides which list a
        // pin joins by these wrappers.
        serializer.startTag(null, "inputs");
        for (PinInfo info : inputs) {
            info.write(serializer);
        }
        serializer.endTag(null, "inputs");
        serializer.startTag(null, "outputs");
        for (PinInfo info : outputs) {
            info.write(serializer);
        }
        serializer.endTag(null, "outputs");
        serializer.endTag(null, tag);
    }
}
