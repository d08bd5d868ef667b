/*
 * Stores one logic gate as a saved record (position, id, a numeric mode choosing the gate kind,
 * its input pins and its output pin) and turns it into either a live circuit element or XML.
 * copyWithId copies each pin into a fresh record. instantiate maps the mode to a component class
 * and pairs each pin with a point made from the record's scratch ConnectionPoint. serialize writes
 * an element whose tag name depends on the mode. The static parse methods read such elements back:
 * each expects the parser on the element's start tag, collects PinInfo entries under inputs and
 * output until that element's end tag, checks the pin count, and builds a record with a fixed
 * mode.
 */
package circuit.gate;

import records.Record;
import connection.ConnectionPoint;
import app.circuit.node.LogicNode;
import app.circuit.node.Pin2;
import app.circuit.node.PinInfo;
import app.circuit.SubCircuitElement;
import element.CircuitElement;
import app.circuit.component.AndGateComponent;
import app.circuit.component.GateNode;
import app.circuit.component.NorGate;
import app.circuit.component.OrGate;
import app.circuit.component.StatusChip;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * x, y and id are inherited from Record and only assigned here; the fields below are the ones this
 * class declares.
 */
public final class LogicGate extends Record {
    // Gate kind: 0 and, 1 buffer, 2 nand, 3 nor, 4 not, 5 or, 6 tri-state buffer, 7 xnor, 8 xor
    public int mode;
    /**
     * Input pin descriptions in order. copyWithId, instantiate and serialize all iterate it, so it
     * must be non-null before any of them runs; the parsers fill it with one entry for not and
     * buffer, and two or more for xnor and tri-state buffer.
     */
    public ArrayList<PinInfo> inputs;
    /**
     * Output pin description; copyWithId and serialize call methods on it, and the parsers refuse
     * to build a gate when no output PinInfo was read.
     */
    public PinInfo output;
    /**
     * Transient, so it is not part of the saved state; instantiate calls its instantiate(ui) once
     * per input and once more for the output. The six-argument constructor sets it, while the
     * three-argument one leaves it null.
     */
    public transient ConnectionPoint scratch;

    /**
     * Sets only position and id: mode stays 0, and inputs, output and scratch stay null, so they
     * must be assigned before the record is copied, instantiated or serialized.
     */
    public LogicGate (long id, float posX, float posY) {
        this.x = posX;
        this.y = posY;
        this.id = id;
    }

    /**
     * Keeps the given list and pin by reference, without copying them, and gives every record its
     * own new scratch point, so copies made by copyWithId never share one with the original.
     */
    public LogicGate (long id, float posX, float posY, ArrayList<PinInfo> inputs, PinInfo output, int mode)
    {
        this(id, posX, posY);
        this.mode = mode;
        this.inputs = inputs;
        this.output = output;
        this.scratch = new ConnectionPoint(-1L, 0f, 0f, true);
    }

    @Override
    public Record copyWithId(long id) {
        ArrayList<PinInfo> outputList = new ArrayList<>(this.inputs.size());
        for (var input : this.inputs) {
            outputList.add(input.copy());
        }
        PinInfo outputValue = this.output.copy();
        // Unknown modes are copied as xor
        int copyMode = (this.mode >= 0 && this.mode <= 7) ? this.mode : 8;
        return new LogicGate(id, this.x, this.y, outputList, outputValue, copyMode);
    }

    @Override
    public CircuitElement instantiate (SubCircuitElement ui) {
        ArrayList<Pin2> inputList = new ArrayList<>(this.inputs.size());
        for (var connectionPoint : this.inputs) {
            ConnectionPoint scratch = this.scratch;
            // scratch.instantiate(ui) is called anew for each input, and its result is paired with
            // that input's PinInfo in list order.
            Pin2 pin2 = new Pin2(scratch.instantiate(ui), connectionPoint);
            inputList.add(pin2);
        }

        ConnectionPoint scratch = this.scratch;
        // The output node is built after all inputs, so the scratch point is instantiated for it
        // last.
        LogicNode outputNode = new LogicNode(scratch.instantiate(ui), this.output);

        CircuitElement result;

        // Modes 1, 4, 6, 7 and 8 all build GateNode, told apart only by its last argument: 0, 1,
        // 2, 3 and 4 respectively. Modes 0, 2, 3 and 5 each build their own class.
        switch (this.mode) {
            case 0: {
                result = new AndGateComponent(this.id, this.x, this.y, inputList, outputNode, ui.context);
            } break;
            case 1: {
                result = new GateNode(this.id, this.x, this.y, inputList, outputNode, ui.context, 0);
            } break;
            case 2: {
                result = new StatusChip(this.id, this.x, this.y, inputList, outputNode, ui.context);
            } break;
            case 3: {
                result = new NorGate(this.id, this.x, this.y, inputList, outputNode, ui.context);
            } break;
            case 4: {
                result = new GateNode(this.id, this.x, this.y, inputList, outputNode, ui.context, 1);
            } break;
            case 5: {
                result = new OrGate(this.id, this.x, this.y, inputList, outputNode, ui.context);
            } break;
            case 6: {
                result = new GateNode(this.id, this.x, this.y, inputList, outputNode, ui.context, 2);
            } break;
            case 7: {
                result = new GateNode(this.id, this.x, this.y, inputList, outputNode, ui.context, 3);
            } break;

            // Any mode outside 0 to 7, such as -1 or 9, lands here and builds the same component
            // as mode 8, matching the default in serialize.
            case 8:
            default:
                result = new GateNode(this.id, this.x, this.y, inputList, outputNode, ui.context, 4);
                break;
        }

        return result;
    }

    @Override
    public void serialize (XmlSerializer out) throws IOException {
        switch (this.mode) {
            case 0: {
                // Start and end tags must carry the same name, because each parse method stops at
                // the end tag matching its own element name.
                out.startTag(null, "create_and_strategy");
                out.attribute(null, "x", String.valueOf(this.x));
                out.attribute(null, "y", String.valueOf(this.y));
                out.attribute(null, "id", String.valueOf(this.id));
                // The pins are wrapped in elements named inputs and output because the parsers
                // switch reading on and off on exactly these tag names.
                out.startTag(null, "inputs");
                for (var input : this.inputs) {
                    input.write(out);
                }
                out.endTag(null, "inputs");
                out.startTag(null, "output");
                this.output.write(out);
                out.endTag(null, "output");
                out.endTag(null, "create_and_strategy");
            } break;
            case 1: {
                out.startTag(null, "create_buff_strategy");
                out.attribute(null, "x", String.valueOf(this.x));
                out.attribute(null, "y", String.valueOf(this.y));
                out.attribute(null, "id", String.valueOf(this.id));
                out.startTag(null, "inputs");
                for (var input : this.inputs) {
                    input.write(out);
                }
                out.endTag(null, "inputs");
                out.startTag(null, "output");
                this.output.write(out);
                out.endTag(null, "output");
                out.endTag(null, "create_buff_strategy");
            } break;
            case 2: {
                out.startTag(null, "create_nand_strategy");
                out.attribute(null, "x", String.valueOf(this.x));
                out.attribute(null, "y", String.valueOf(this.y));
                out.attribute(null, "id", String.valueOf(this.id));
                out.startTag(null, "inputs");
                for (var input : this.inputs) {
                    input.write(out);
                }
                out.endTag(null, "inputs");
                out.startTag(null, "output");
                this.output.write(out);
                out.endTag(null, "output");
                out.endTag(null, "create_nand_strategy");
            } break;
            case 3: {
                out.startTag(null, "create_nor_strategy");
                out.attribute(null, "x", String.valueOf(this.x));
                out.attribute(null, "y", String.valueOf(this.y));
                out.attribute(null, "id", String.valueOf(this.id));
                out.startTag(null, "inputs");
                for (var input : this.inputs) {
                    input.write(out);
                }
                out.endTag(null, "inputs");
                out.startTag(null, "output");
                this.output.write(out);
                out.endTag(null, "output");
                out.endTag(null, "create_nor_strategy");
            } break;
            case 4: {
                out.startTag(null, "create_not_strategy");
                out.attribute(null, "x", String.valueOf(this.x));
                out.attribute(null, "y", String.valueOf(this.y));
                out.attribute(null, "id", String.valueOf(this.id));
                out.startTag(null, "inputs");
                for (var input : this.inputs) {
                    input.write(out);
                }
                out.endTag(null, "inputs");
                out.startTag(null, "output");
                this.output.write(out);
                out.endTag(null, "output");
                out.endTag(null, "create_not_strategy");
            } break;
            case 5: {
                out.startTag(null, "create_or_strategy");
                out.attribute(null, "x", String.valueOf(this.x));
                out.attribute(null, "y", String.valueOf(this.y));
                out.attribute(null, "id", String.valueOf(this.id));
                out.startTag(null, "inputs");
                for (var input : this.inputs) {
                    input.write(out);
                }
                out.endTag(null, "inputs");
                out.startTag(null, "output");
                this.output.write(out);
                out.endTag(null, "output");
                out.endTag(null, "create_or_strategy");
            } break;
            case 6: {
                out.startTag(null, "create_tristatebuff_strategy");
                out.attribute(null, "x", String.valueOf(this.x));
                out.attribute(null, "y", String.valueOf(this.y));
                out.attribute(null, "id", String.valueOf(this.id));
                out.startTag(null, "inputs");
                for (var input : this.inputs) {
                    input.write(out);
                }
                out.endTag(null, "inputs");
                out.startTag(null, "output");
                this.output.write(out);
                out.endTag(null, "output");
                out.endTag(null, "create_tristatebuff_strategy");
            } break;
            case 7: {
                out.startTag(null, "create_xnor_strategy");
                out.attribute(null, "x", String.valueOf(this.x));
                out.attribute(null, "y", String.valueOf(this.y));
                out.attribute(null, "id", String.valueOf(this.id));
                out.startTag(null, "inputs");
                for (var input : this.inputs) {
                    input.write(out);
                }
                out.endTag(null, "inputs");
                out.startTag(null, "output");
                this.output.write(out);
                out.endTag(null, "output");
                out.endTag(null, "create_xnor_strategy");
            } break;

            // Mode 8 and any unknown mode are written under the xor tag, the same tag a copyWithId
            // copy of such a record would use.
            case 8:
            default: {
                out.startTag(null, "create_xor_strategy");
                out.attribute(null, "x", String.valueOf(this.x));
                out.attribute(null, "y", String.valueOf(this.y));
                out.attribute(null, "id", String.valueOf(this.id));
                out.startTag(null, "inputs");
                for (var input : this.inputs) {
                    input.write(out);
                }
                out.endTag(null, "inputs");
                out.startTag(null, "output");
                this.output.write(out);
                out.endTag(null, "output");
                out.endTag(null, "create_xor_strategy");
            } break;
        }
    }

    /**
     * Reads a not gate. The parser must sit on the create_not_strategy start tag, because x, y and
     * id are read from the current event's attributes before the loop moves on; a missing or
     * malformed attribute makes Float.parseFloat or Long.parseLong throw. A successful read
     * returns mode 4.
     */
    public static LogicGate parseNot (XmlPullParser in) throws IOException, XmlPullParserException {
        float x = Float.parseFloat(in.getAttributeValue(null, "x"));
        float y = Float.parseFloat(in.getAttributeValue(null, "y"));
        long id = Long.parseLong(in.getAttributeValue(null, "id"));

        ArrayList<PinInfo> inputs = new ArrayList<>();
        PinInfo output = null;

        boolean readingInputs = false;
        boolean readingOutput = false;

        // Starts from the current event, not the next one, so the element's own start tag is seen
        // first; its name matches neither inputs nor output, so nothing happens for it.
        int tag = in.getEventType();
        while (tag != XmlPullParser.END_DOCUMENT) {
            if (tag == XmlPullParser.START_TAG) {
                // On an inputs or output start tag the flag is set and the parser is stepped once,
                // so the following PinInfo.parse starts on the event after the wrapper tag rather
                // than on the wrapper itself.
                if ("inputs".equals(in.getName())) {
                    readingInputs = true;
                    in.next();
                }

                if ("output".equals(in.getName())) {
                    readingOutput = true;
                    in.next();
                }

                // While the flag is on, every start tag the loop reaches is handed to
                // PinInfo.parse, so each pin element inside inputs adds one entry; the flag turns
                // off only at the inputs end tag.
                if (readingInputs) {
                    PinInfo input = PinInfo.parse(in);
                    // A null from PinInfo.parse aborts the whole gate with an IOException instead
                    // of skipping that pin.
                    if (input == null) {
                        throw new IOException("Node info error");
                    }
                    inputs.add(input);
                }

                if (readingOutput) {
                    PinInfo nodeInfo = PinInfo.parse(in);
                    if (nodeInfo == null) {
                        throw new IOException("Node info error");
                    }
                    // If the output element holds several pins, each one overwrites the previous,
                    // so the last one read wins.
                    output = nodeInfo;
                }
            } else if (tag == XmlPullParser.END_TAG) {
                if ("inputs".equals(in.getName())) {
                    readingInputs = false;
                }

                if ("output".equals(in.getName())) {
                    readingOutput = false;
                }

                // Leaving at this gate's own end tag keeps the loop from reading on into later
                // elements; without the break it would run until END_DOCUMENT.
                if ("create_not_strategy".equals(in.getName())) {
                    break;
                }
            }

            // Advances one event per pass, in addition to the single extra step taken after an
            // inputs or output start tag.
            tag = in.next();
        }

        // Exactly one input is required, so zero or two inputs both fail, and an output must have
        // been read. These structural errors throw an unchecked RuntimeException, unlike pin read
        // failures, which throw IOException.
        if (inputs.size() != 1 || output == null) {
            throw new RuntimeException("Not deserialization failed");
        }

        return new LogicGate(id, x, y, inputs, output, 4);
    }

    /**
     * Reads a buffer element with the same event loop as parseNot but stops at
     * create_buff_strategy and returns mode 1; it also demands exactly one input and an output.
     */
    public static LogicGate parseBuff (XmlPullParser in) throws IOException, XmlPullParserException {
        float x = Float.parseFloat(in.getAttributeValue(null, "x"));
        float y = Float.parseFloat(in.getAttributeValue(null, "y"));
        long id = Long.parseLong(in.getAttributeValue(null, "id"));

        ArrayList<PinInfo> inputs = new ArrayList<>();
        PinInfo output = null;

        boolean readingInputs = false;
        boolean readingOutput = false;

        int tag = in.getEventType();
        while (tag != XmlPullParser.END_DOCUMENT) {
            if (tag == XmlPullParser.START_TAG) {
                if ("inputs".equals(in.getName())) {
                    readingInputs = true;
                    in.next();
                }

                if ("output".equals(in.getName())) {
                    readingOutput = true;
                    in.next();
                }

                if (readingInputs) {
                    PinInfo input = PinInfo.parse(in);
                    if (input == null) {
                        throw new IOException("Node info error");
                    }
                    inputs.add(input);
                }

                if (readingOutput) {
                    PinInfo nodeInfo = PinInfo.parse(in);
                    if (nodeInfo == null) {
                        throw new IOException("Node info error");
                    }
                    output = nodeInfo;
                }
            } else if (tag == XmlPullParser.END_TAG) {
                if ("inputs".equals(in.getName())) {
                    readingInputs = false;
                }

                if ("output".equals(in.getName())) {
                    readingOutput = false;
                }

                if ("create_buff_strategy".equals(in.getName())) {
                    break;
                }
            }

            tag = in.next();
        }

        // Same single-input rule as parseNot: a buffer element with two inputs is rejected here.
        if (inputs.size() != 1 || output == null) {
            throw new RuntimeException("Buff deserialization failed");
        }

        return new LogicGate(id, x, y, inputs, output, 1);
    }

    /**
     * Reads an xnor element with the same event loop, stopping at create_xnor_strategy; the result
     * has mode 7, held in a local until construction.
     */
    public static LogicGate parseXnor (XmlPullParser in) throws IOException, XmlPullParserException {
        float x = Float.parseFloat(in.getAttributeValue(null, "x"));
        float y = Float.parseFloat(in.getAttributeValue(null, "y"));
        long id = Long.parseLong(in.getAttributeValue(null, "id"));

        ArrayList<PinInfo> inputs = new ArrayList<>();
        PinInfo output = null;

        boolean readingInputs = false;
        boolean readingOutput = false;

        int type = 7;

        int tag = in.getEventType();
        while (tag != XmlPullParser.END_DOCUMENT) {
            if (tag == XmlPullParser.START_TAG) {
                if ("inputs".equals(in.getName())) {
                    readingInputs = true;
                    in.next();
                }

                if ("output".equals(in.getName())) {
                    readingOutput = true;
                    in.next();
                }

                if (readingInputs) {
                    PinInfo input = PinInfo.parse(in);
                    if (input == null) {
                        throw new IOException("Node info error");
                    }
                    inputs.add(input);
                }

                if (readingOutput) {
                    PinInfo nodeInfo = PinInfo.parse(in);
                    if (nodeInfo == null) {
                        throw new IOException("Node info error");
                    }
                    output = nodeInfo;
                }
            } else if (tag == XmlPullParser.END_TAG) {
                if ("inputs".equals(in.getName())) {
                    readingInputs = false;
                }

                if ("output".equals(in.getName())) {
                    readingOutput = false;
                }

                if ("create_xnor_strategy".equals(in.getName())) {
                    break;
                }
            }

            tag = in.next();
        }

        // Unlike the single-input readers, any count from two up is accepted; for example, three
        // inputs pass while one fails.
        if (inputs.size() < 2 || output == null) {
            throw new RuntimeException("Xnor deserialization failed");
        }

        return new LogicGate(id, x, y, inputs, output, type);
    }

    /**
     * Reads a tri-state buffer element with the same event loop, stopping at
     * create_tristatebuff_strategy, and returns mode 6.
     */
    public static LogicGate parseTriStateBuff (XmlPullParser in) throws IOException, XmlPullParserException {
        float x = Float.parseFloat(in.getAttributeValue(null, "x"));
        float y = Float.parseFloat(in.getAttributeValue(null, "y"));
        long id = Long.parseLong(in.getAttributeValue(null, "id"));

        ArrayList<PinInfo> inputs = new ArrayList<>();
        PinInfo output = null;

        boolean readingInputs = false;
        boolean readingOutput = false;

        int type = 6;

        int tag = in.getEventType();
        while (tag != XmlPullParser.END_DOCUMENT) {
            if (tag == XmlPullParser.START_TAG) {
                if ("inputs".equals(in.getName())) {
                    readingInputs = true;
                    in.next();
                }

                if ("output".equals(in.getName())) {
                    readingOutput = true;
                    in.next();
                }

                if (readingInputs) {
                    PinInfo input = PinInfo.parse(in);
                    if (input == null) {
                        throw new IOException("Node info error");
                    }
                    inputs.add(input);
                }

                if (readingOutput) {
                    PinInfo nodeInfo = PinInfo.parse(in);
                    if (nodeInfo == null) {
                        throw new IOException("Node info error");
                    }
                    output = nodeInfo;
                }
            } else if (tag == XmlPullParser.END_TAG) {
                if ("inputs".equals(in.getName())) {
                    readingInputs = false;
                }

                if ("output".equals(in.getName())) {
                    readingOutput = false;
                }

                if ("create_tristatebuff_strategy".equals(in.getName())) {
                    break;
                }
            }

            tag = in.next();
        }

        // Two or more inputs and an output are required here, so an element with one input or none
        // throws RuntimeException.
        if (inputs.size() < 2 || output == null) {
            throw new RuntimeException("TriStateBuffer deserialization failed");
        }

        return new LogicGate(id, x, y, inputs, output, type);
    }
}
