/*
 * Holds a text label's position, text, size and outline flag, reads and writes them as attributes
 * of a create_text_strategy tag, and builds the live TextLabelComponent from them. parse and
 * serialize use the same attribute names, so a written label reads back with the same values, and
 * copyWithId keeps everything but the id.
 */
package textbox;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import android.graphics.Paint;

import app.circuit.SubCircuitElement;
import app.circuit.component.TextLabelComponent;
import app.premium.DrawableCache;
import records.Record;

/**
 * Saved form of a text label on the board (create_text_strategy): its text, size and whether it
 * is drawn as an outline.
 */
public final class TextStrategy extends Record {
    /** Largest size the text paint is set to; bigger labels are scaled up from it. */
    private static final int BASE_SIZE = 50;

    public final String text;
    public final int size;
    public final boolean outline;

    public TextStrategy(long id, float x, float y, String text, int size, boolean outline) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.text = text;
        this.size = size;
        this.outline = outline;
    }

    public static TextStrategy parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        // The x, y, id and size attributes must be present and numeric or parsing throws, while a
        // missing outline attribute reads as false.
        float x = Float.parseFloat(parser.getAttributeValue(null, "x"));
        float y = Float.parseFloat(parser.getAttributeValue(null, "y"));
        long id = Long.parseLong(parser.getAttributeValue(null, "id"));
        String text = parser.getAttributeValue(null, "text");
        int size = Integer.parseInt(parser.getAttributeValue(null, "size"));
        boolean outline = Boolean.parseBoolean(parser.getAttributeValue(null, "outline"));
        // Advances the parser to the closing create_text_strategy tag so the caller resumes after
        // this element; if the document ends first, the loop stops without error.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.END_TAG && "create_text_strategy".equals(parser.getName())) {
                break;
            }
        }
        return new TextStrategy(id, x, y, text, size, outline);
    }

    @Override
    public Record copyWithId(long id) {
        return new TextStrategy(id, x, y, text, size, outline);
    }

    @Override
    public TextLabelComponent instantiate(SubCircuitElement circuit) {
        TextLabelComponent label = new TextLabelComponent(id, x, y, circuit.context);
        label.text = text;
        // The outline flag drives both the bold field and the paint style: stroke only when
        // outlined, fill and stroke otherwise.
        label.bold = outline;
        // Every label starts from the same base size and a scale of 1, and the stored size is
        // applied last through setTextSize.
        label.baseSize = BASE_SIZE;
        label.scaleFactor = 1.0F;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(outline ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
        label.textPaint = paint;
        Paint border = new Paint();
        border.setStyle(Paint.Style.STROKE);
        // The border paint takes its width and colour from shared DrawableCache values, not from
        // the record.
        border.setStrokeWidth(DrawableCache.spareId3);
        border.setColor(DrawableCache.spareId7);
        label.borderPaint = border;
        label.setTextSize(size);
        return label;
    }

    @Override
    public void serialize(XmlSerializer serializer) throws IOException {
        serializer.startTag(null, "create_text_strategy");
        serializer.attribute(null, "x", String.valueOf(x));
        serializer.attribute(null, "y", String.valueOf(y));
        serializer.attribute(null, "id", String.valueOf(id));
        serializer.attribute(null, "text", text);
        serializer.attribute(null, "size", String.valueOf(size));
        serializer.attribute(null, "outline", String.valueOf(outline));
        serializer.endTag(null, "create_text_strategy");
    }
}
