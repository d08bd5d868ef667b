/*
 * Holds the saved description of a lookup gate: its input and output pin descriptions, two boolean
 * tables and two flags. fromXml walks the parser up to the closing create_pla_strategy tag,
 * collecting pin descriptions inside inputs and outputs and handing each table to readTable.
 * serialize writes the same tag layout, with writeTable producing the rows. copyWithId rebuilds
 * the record under a new id, and instantiate builds one of three LookupGate variants chosen by the
 * two flags, giving each gate its own table copies.
 */
package pla2;

import app.circuit.node.PinInfo;
import app.circuit.node.Pin2;
import app.circuit.node.LogicNode;

import app.circuit.SubCircuitElement;

import java.io.IOException;
import java.util.ArrayList;

import util.BoolArrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import app.circuit.component.LookupGateB;
import app.circuit.component.LookupGate;
import app.circuit.component.LookupGateC;

import records.Record;
import connection.ConnectionPoint;
import element.CircuitElement;

public final class PlaStrategy extends Record {

    public final boolean[][] andTable;
    public final boolean[][] orTable;
    /**
     * Raw lists whose elements are treated as PinInfo, since copyWithId, instantiate and serialize
     * cast each one.
     */
    public final ArrayList inputs;
    public final ArrayList outputs;
    public final boolean isAndP;
    public final boolean isOrP;

    // unattached connection point from which the pins are created
    public final transient ConnectionPoint placeholder;

    public PlaStrategy(
            long id,
            float x, float y,
            ArrayList inputs, ArrayList outputs,
            boolean[][] andTable, boolean[][] orTable,

            boolean isAndP, boolean isOrP
    ) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.andTable = andTable;
        this.orTable = orTable;
        this.inputs = inputs;
        this.outputs = outputs;
        this.isAndP = isAndP;
        this.isOrP = isOrP;
        // A single point per record; instantiate calls its instantiate once for every pin it
        // creates.
        placeholder = new ConnectionPoint(-1L, 0.0F, 0.0F, true);
    }

    /**
     * Expects the parser on the create_pla_strategy start tag, because the attributes are read
     * from the current event before the loop; a missing x, y or id makes parsing throw, while a
     * missing flag reads as false.
     */
    public static PlaStrategy fromXml(XmlPullParser in) throws IOException, XmlPullParserException {
        float x = Float.parseFloat(in.getAttributeValue(null, "x"));
        float y = Float.parseFloat(in.getAttributeValue(null, "y"));
        long id = Long.parseLong(in.getAttributeValue(null, "id"));

        boolean isAndP = Boolean.parseBoolean(in.getAttributeValue(null, "isAndP"));
        boolean isOrP = Boolean.parseBoolean(in.getAttributeValue(null, "isOrP"));

        ArrayList inputs = new ArrayList();
        ArrayList outputs = new ArrayList();
        // These empty tables remain when the document has no and_table or or_table element.
        boolean[][] andTable = new boolean[0][0];
        boolean[][] orTable = new boolean[0][0];

        boolean readingInput = false, readingOutput = false;
        // The loop starts on the record's own start tag, which matches none of the names and, with
        // both reading flags false, is passed over.
        for (int eventType = in.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = in.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                if ("inputs".equals(in.getName())) {
                    readingInput = true;
                    // Within this same pass the code then reaches the readingInput branch below,
                    // so PinInfo.parse sees whatever event next() landed on.
                    in.next();      // move past the container tag
                }
                if ("outputs".equals(in.getName())) {
                    readingOutput = true;
                    in.next();      // move past the container tag
                }
                if ("and_table".equals(in.getName())) {
                    in.next();      // move past the container tag
                    // readTable needs the current event to be the array start tag and returns null
                    // otherwise, which is turned into an IOException here.
                    andTable = readTable(in);
                    if (andTable == null)
                        throw new IOException("Array info error");
                }
                if ("or_table".equals(in.getName())) {
                    in.next();      // move past the container tag
                    orTable = readTable(in);
                    if (orTable == null)
                        throw new IOException("Array info error");
                }

                // Every start tag met while readingInput is set goes to PinInfo.parse, and a null
                // result aborts the whole load.
                if (readingInput) {
                    PinInfo in2 = PinInfo.parse(in);
                    if (in2 == null)
                        throw new IOException("Node info error");
                    else
                        inputs.add(in2);
                }
                if (readingOutput) {
                    PinInfo out2 = PinInfo.parse(in);
                    if (out2 == null)
                        throw new IOException("Node info error");
                    else
                        outputs.add(out2);
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if ("inputs".equals(in.getName()))
                    readingInput = false;
                if ("outputs".equals(in.getName()))
                    readingOutput = false;

                // Stopping here leaves the parser on the record's closing tag for the caller.
                if ("create_pla_strategy".equals(in.getName()))
                    break;
            }
        }

        // A record with no inputs or no outputs is rejected with an unchecked exception, unlike
        // the IOExceptions above.
        if (inputs.isEmpty() || outputs.isEmpty())
            throw new RuntimeException("PLA deserialization failed");

        return new PlaStrategy(id, x, y, inputs, outputs, andTable, orTable, isAndP, isOrP);
    }

    /**
     * Splits each row's text on single spaces into Boolean values, then copies them into an array
     * sized by the row count and the first row's length. For example, rows "true false " and
     * "false true " give a 2x2 array; the trailing space that writeTable emits is dropped by
     * split, and any token other than true, ignoring case, becomes false.
     */
    public static boolean[][] readTable(XmlPullParser in) throws IOException, XmlPullParserException {
        if (!"array".equals(in.getName()))
            return null;

        ArrayList<ArrayList<Boolean>> tab = new ArrayList<>();
        for (int eventType = in.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = in.next()) {
            if (eventType == XmlPullParser.START_TAG) {
                if ("row".equals(in.getName())) {
                    String[] string = in.nextText().split(" ");
                    ArrayList<Boolean> row = new ArrayList<>();
                    tab.add(row);
                    for (String s : string)
                        row.add(Boolean.valueOf(s));
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                if ("array".equals(in.getName()))
                    break;
            }
        }

        // No row elements gives an empty array rather than null, so only a wrong starting tag
        // signals failure to the caller.
        if (tab.isEmpty())
            return new boolean[0][0];

        final int tabSize1 = tab.size();
        final int tabSize2 = tab.get(0).size();
        boolean[][] arr = new boolean[tabSize1][tabSize2];

        int i = 0;
        for (var row2 : tab) {
            int j = 0;
            for (var s : row2) {
                arr[i][j] = s;
                j++;
            }
            i++;
        }

        return arr;
    }

    /**
     * Each value is followed by a space, the separator readTable splits on when reading the row
     * back.
     */
    public static void writeTable(XmlSerializer out, boolean[][] tab) throws IOException {
        out.startTag(null, "array");
        for (int i = 0; i < tab.length; i++) {
            out.startTag(null, "row");
            final StringBuilder builer = new StringBuilder();
            for (int j = 0; j < tab[i].length; j++) {
                builer.append(tab[i][j] ? "true" : "false");
                builer.append(" ");
            }
            out.text(builer.toString());
            out.endTag(null, "row");
        }
        out.endTag(null, "array");
    }

    @Override
    public final Record copyWithId(long id2) {
        // Builds the new record from PinInfo.copy of each pin and BoolArrays.copy of each table,
        // keeping position and flags but taking the new id.
        final ArrayList ins = new ArrayList<>(inputs.size());
        for (var _in : inputs)
            ins.add(((PinInfo) _in).copy());
        final ArrayList outs = new ArrayList<>(outputs.size());
        for (var _out : outputs)
            outs.add(((PinInfo) _out).copy());
        return new PlaStrategy(id2, x, y, ins, outs, BoolArrays.copy(andTable), BoolArrays.copy(orTable), isAndP, isOrP);
    }

    /**
     * Wraps each input PinInfo in a Pin2 and each output in a LogicNode, each attached to the
     * result of placeholder.instantiate, then passes them with fresh table copies and the
     * sub-circuit's context to the gate class chosen by the flags.
     */
    @Override
    public final CircuitElement instantiate(SubCircuitElement subEl) {
        final ArrayList ins = new ArrayList<>(inputs.size());
        for (var _in : inputs)
            ins.add(new Pin2(placeholder.instantiate(subEl), (PinInfo)_in));
        final ArrayList outs = new ArrayList<>(outputs.size());
        for (var _out : outputs)
            outs.add(new LogicNode(placeholder.instantiate(subEl), (PinInfo) _out));

        final boolean[][] or_arr = orTable;
        final boolean[][] and_arr = andTable;
        CircuitElement gate;
        // Both flags true gives LookupGate, isAndP alone gives LookupGateB, and every other case,
        // including isOrP alone and both false, gives LookupGateC.
        if (isAndP && isOrP)
            gate = new LookupGate(id, x, y, ins, outs, BoolArrays.copy(and_arr), BoolArrays.copy(or_arr), subEl.context);
        else if (isAndP)
            gate = new LookupGateB(id, x, y, ins, outs, BoolArrays.copy(and_arr), BoolArrays.copy(or_arr), subEl.context);
        else
            gate = new LookupGateC(id, x, y, ins, outs, BoolArrays.copy(and_arr), BoolArrays.copy(or_arr), subEl.context);
        return gate;
    }

    /**
     * Writes the attributes first, then inputs, outputs, and_table and or_table in that order, the
     * layout fromXml reads back; each table sits inside its container tag around writeTable's
     * array element.
     */
    @Override
    public final void serialize(XmlSerializer out) throws IOException {
        out.startTag(null, "create_pla_strategy");
        out.attribute(null, "x", String.valueOf(x));
        out.attribute(null, "y", String.valueOf(y));
        out.attribute(null, "id", String.valueOf(id));
        out.attribute(null, "isAndP", String.valueOf(isAndP));
        out.attribute(null, "isOrP", String.valueOf(isOrP));

        out.startTag(null, "inputs");
        for (var in : inputs)
            ((PinInfo) in).write(out);
        out.endTag(null, "inputs");
        out.startTag(null, "outputs");
        for (var ou : outputs)
            ((PinInfo) ou).write(out);
        out.endTag(null, "outputs");

        out.startTag(null, "and_table");
        writeTable(out, andTable);
        out.endTag(null, "and_table");
        out.startTag(null, "or_table");
        writeTable(out, orTable);
        out.endTag(null, "or_table");

        out.endTag(null, "create_pla_strategy");
    }
}
