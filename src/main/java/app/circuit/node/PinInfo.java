/*
 * Describes one pin (id, side position, slot and whether its label is shown) and converts it to
 * and from a node XML element. Side positions are held as 1 to 4 and written as TOP, LEFT, RIGHT
 * and BOTTOM; parse and write share this mapping, so an element that write produces reads back
 * with the same values.
 */
package app.circuit.node;

import android.text.TextUtils;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class PinInfo implements Serializable {


    public String name;
    public int position, countPosition;
    public final boolean showText;

    public PinInfo(int position, int countPosition, String id, boolean showText) {
        this.name = id;
        this.position = position;
        this.countPosition = countPosition;
        this.showText = showText;
    }

    /**
     * Expects the parser on a node tag and otherwise returns null without consuming anything; on
     * success it leaves the parser on the first node end tag or at end of document.
     */
    public static PinInfo parse(XmlPullParser xml) throws IOException, XmlPullParserException {
        if (!"node".equals(xml.getName()))
            return null;

        String id = xml.getAttributeValue(null, "id");
        String pos = xml.getAttributeValue(null, "position");
        if (pos == null)
            throw new NullPointerException("Name is null");
        int position;
        if ("TOP".equals(pos))
            position = 1;
        else if ("LEFT".equals(pos))
            position = 2;
        else if ("RIGHT".equals(pos))
            position = 3;
        else if ("BOTTOM".equals(pos))
            position = 4;
        else throw new IllegalArgumentException("No enum constant com.jallevex.logiccircuitsimulatorpro.inputoutput.Position."
                    .concat(pos));
        String v = xml.getAttributeValue(null, "count_position");
        // A missing or non-numeric count_position throws NumberFormatException; show_text is false
        // unless it reads true, ignoring case.
        int c = Integer.parseInt(v);
        boolean s = Boolean.parseBoolean(xml.getAttributeValue(null, "show_text"));
        // The id is checked only after the other attributes, so a bad position or count is
        // reported first.
        if (TextUtils.isEmpty(id))
            throw new IOException("No NodeInfo id");
        // skip to the closing node tag
        int t;
        // Advances one event at a time; getName is null on text events, and the equals call on the
        // literal simply returns false for it.
        while ((t = xml.getEventType()) != XmlPullParser.END_DOCUMENT) {
            if (t == XmlPullParser.END_TAG && "node".equals(xml.getName()))
                break;
            xml.next();
        }
        return new PinInfo(position, c, id, s);
    }


    public final PinInfo copy() {
        return new PinInfo(position, countPosition, name, showText);
    }

    /**
     * Any serializer failure, including a checked IOException, leaves this method unchecked
     * through sneakyThrow; a position outside 1 to 4 throws NullPointerException, while for
     * example position 3 writes RIGHT.
     */
    public final void write(XmlSerializer s) {

        try {
            s.startTag(null, "node");
            s.attribute(null, "id", name);
            String pos;
            switch (position) {
                case 1:
                    pos = "TOP";
                    break;
                case 2:
                    pos = "LEFT";
                    break;
                case 3:
                    pos = "RIGHT";
                    break;
                case 4:
                    pos = "BOTTOM";
                    break;
                default:
                    throw new NullPointerException();
            }
            s.attribute(null, "position", pos);
            s.attribute(null, "count_position", String.valueOf(countPosition));
            s.attribute(null, "show_text", String.valueOf(showText));
            s.endTag(null, "node");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
