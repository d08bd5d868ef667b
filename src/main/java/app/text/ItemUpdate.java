/*
 * Undoable command that changes one text label's size, outline flag and text, finding the label in
 * a sub-circuit by its element id. Redo applies the new values and undo restores the old ones,
 * using the same steps in the same order. Execute simply runs redo. Serialize writes all seven
 * values as attributes of one text_props_command tag, so the command can be rebuilt later.
 */
package app.text;

import history.Circuit;

import android.graphics.Paint;

import app.circuit.SubCircuitElement;
import app.circuit.component.TextLabelComponent;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public final class ItemUpdate implements Circuit {

    /**
     * The new* fields are applied by redo and the old* fields by undo; elementId selects the label
     * in both.
     */
    public final int newSize;
    public final boolean newOutline;
    public final String newText;
    public final int oldSize;
    public final boolean oldOutline;
    public final String oldText;
    public final long elementId;

    public ItemUpdate(int newSize, boolean newOutline, String newText, int oldSize, boolean oldOutline, String oldText, long elementId) {
        this.newSize = newSize;
        this.newOutline = newOutline;
        this.newText = newText;
        this.oldSize = oldSize;
        this.oldOutline = oldOutline;
        this.oldText = oldText;
        this.elementId = elementId;
    }

    @Override
    public final boolean redo(SubCircuitElement subCircuitElement) {
        // The cast throws ClassCastException if the id resolves to an element that is not a
        // TextLabelComponent.
        TextLabelComponent textLabelComponent = (TextLabelComponent) subCircuitElement.getElementById(elementId);
        textLabelComponent.setTextSize(newSize);
        textLabelComponent.bold = newOutline;
        // Outlined text is only stroked, otherwise it is filled as well
        textLabelComponent.textPaint.setStyle(newOutline ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
        // Bounds are recomputed once after the size and style change, and again below after the
        // text changes, so the final bounds reflect both.
        textLabelComponent.updateBounds();
        textLabelComponent.text = newText;
        textLabelComponent.updateBounds();
        return true;
    }

    @Override
    public final boolean undo(SubCircuitElement subCircuitElement) {
        // Mirrors redo exactly but with the old values, so undo after redo restores the label's
        // size, outline, stroke style and text.
        TextLabelComponent textLabelComponent = (TextLabelComponent) subCircuitElement.getElementById(elementId);
        textLabelComponent.setTextSize(oldSize);
        textLabelComponent.bold = oldOutline;
        textLabelComponent.textPaint.setStyle(oldOutline ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
        textLabelComponent.updateBounds();
        textLabelComponent.text = oldText;
        textLabelComponent.updateBounds();
        return true;
    }

    @Override
    public final boolean execute(SubCircuitElement subCircuitElement) {
        // Redo's result is ignored; execute always reports true.
        redo(subCircuitElement);
        return true;
    }

    @Override
    public final void serialize(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, "text_props_command");
        xmlSerializer.attribute(null, "id", String.valueOf(elementId));
        // String.valueOf writes a null text as the literal "null", and booleans as "true" or
        // "false".
        xmlSerializer.attribute(null, "new_text", String.valueOf(newText));
        xmlSerializer.attribute(null, "new_outline", String.valueOf(newOutline));
        xmlSerializer.attribute(null, "new_size", String.valueOf(newSize));
        xmlSerializer.attribute(null, "old_text", String.valueOf(oldText));
        xmlSerializer.attribute(null, "old_outline", String.valueOf(oldOutline));
        xmlSerializer.attribute(null, "old_size", String.valueOf(oldSize));
        xmlSerializer.endTag(null, "text_props_command");
    }

}
