/*
 * Records an undoable change to one circuit element's property: a display color index in mode 0,
 * or a timer delay for any other mode, with both the old and the new value. execute and redo look
 * the element up by id in the given sub-circuit and apply the new value, and undo applies the old
 * one. serialize writes the same fields as one XML element whose tag and attribute names depend on
 * the mode. execute, redo and undo always return true, even when a mode-0 target is missing or not
 * an IndexListener.
 */
package app.command;

import history.Circuit;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

import app.circuit.SubCircuitElement;
import app.circuit.component.IndexListener;
import app.circuit.component.TimerNode;
import element.CircuitElement;

public final class PropsCommand implements Circuit {
    // 0: display color change, otherwise timer delay change
    public final int mode;

    /**
     * The command keeps only this id, not an element reference, and looks the element up with
     * getElementById on the sub-circuit passed to each call.
     */
    public final long itemId;

    /**
     * This is the value undo restores: an index in mode 0 and the setSeconds argument otherwise.
     * It is written as old_color or old_delay.
     */
    public final int oldValue;

    public final int newValue;

    /**
     * The argument order is old value, new value, mode, id, which is not the field order.
     */
    public PropsCommand(int oldValue, int newValue, int mode, long itemId) {
        this.mode = mode;
        this.itemId = itemId;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    @Override
    public final boolean execute(SubCircuitElement circuit) {
        switch (this.mode) {
            case 0:
                CircuitElement targetElm = circuit.getElementById(this.itemId);
                // In mode 0, an element that is absent or is not an IndexListener is skipped and
                // the call still returns true.
                if (targetElm instanceof IndexListener) {
                    ((IndexListener) targetElm).setIndex(this.newValue);
                }
                return true;
            // Any nonzero mode casts the element to TimerNode, so an element of another type
            // throws ClassCastException.
            default:
                ((TimerNode) circuit.getElementById(this.itemId)).setSeconds(this.newValue);
                return true;
        }
    }

    @Override
    public final boolean redo(SubCircuitElement circuit) {
        // The switch has only a default case, so redo behaves exactly like execute for every mode.
        switch (this.mode) {
            default:
                return execute(circuit);
        }
    }

    @Override
    public final boolean undo(SubCircuitElement circuit) {
        switch (this.mode) {
            case 0:
                CircuitElement targetElm = circuit.getElementById(this.itemId);
                if (targetElm instanceof IndexListener) {
                    ((IndexListener) targetElm).setIndex(this.oldValue);
                }
                return true;
            default:
                ((TimerNode) circuit.getElementById(this.itemId)).setSeconds(this.oldValue);
                return true;
        }
    }

    @Override
    public final void serialize(XmlSerializer xmlSerializer) throws IOException {
        // The mode number itself is not written; only the tag tells the two forms apart. The id
        // and both values are written as decimal strings.
        switch (this.mode) {
            case 0:
                xmlSerializer.startTag(null, "disp_color_props_command");
                xmlSerializer.attribute(null, "id", String.valueOf(this.itemId));
                xmlSerializer.attribute(null, "old_color", String.valueOf(this.oldValue));
                xmlSerializer.attribute(null, "new_color", String.valueOf(this.newValue));
                xmlSerializer.endTag(null, "disp_color_props_command");
                return;
            default:
                xmlSerializer.startTag(null, "timer_props_command");
                xmlSerializer.attribute(null, "id", String.valueOf(this.itemId));
                xmlSerializer.attribute(null, "old_delay", String.valueOf(this.oldValue));
                xmlSerializer.attribute(null, "new_delay", String.valueOf(this.newValue));
                xmlSerializer.endTag(null, "timer_props_command");
        }
    }
}
