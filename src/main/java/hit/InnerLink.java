package hit;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

import app.circuit.SubCircuitElement;
import element.CircuitElement;
import signal.Connectable;

/**
 * A pin of an element, by kind (0 input, 1 output), element id and pin name. It is a touch result,
 * a wire's end and a chip's port, and is saved as input_selection or output_selection.
 */
public final class InnerLink extends HitInfo {
    public final int kind;
    public final long elementId;
    public final String pinName;

    public InnerLink(int kind, long elementId, String pinName) {
        this.kind = kind;
        this.elementId = elementId;
        this.pinName = pinName;
    }

    @Override
    public long getId() {
        return elementId;
    }

    /**
     * Keeps pinName but takes a new kind and element.
     */
    public InnerLink copy(int kind, long elementId) {
        return new InnerLink(kind, elementId, pinName);
    }

    /** The net member behind this pin inside the circuit, or null when the element is gone. */
    public Connectable resolve(SubCircuitElement circuit) {
        CircuitElement element = circuit.getElementById(elementId);
        if (element == null) {
            // The element may have been removed since the link was made.
            return null;
        }
        // Kind 0 looks up an input; any other kind looks up an output.
        return kind == 0 ? element.findInputPin(pinName) : element.findOutputPin(pinName);
    }

    public void serialize(XmlSerializer serializer) throws IOException {
        // The same rule applies when saving: any kind but 0 is written as an output.
        String tag = kind == 0 ? "input_selection" : "output_selection";
        serializer.startTag(null, tag);
        serializer.attribute(null, "element_id", String.valueOf(elementId));
        // The pin name is saved under io_id.
        serializer.attribute(null, "io_id", pinName);
        serializer.endTag(null, tag);
    }
}
