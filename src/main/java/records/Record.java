package records;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlSerializer;

import app.circuit.SubCircuitElement;
import element.CircuitElement;

/**
 * Saved form of one board element: its id and position, a copy under a new id, the live element it
 * builds inside a circuit, and its XML.
 */
public abstract class Record implements Serializable {
    public long id;
    public float x;
    public float y;

    /**
     * Returns this record again under the given id.
     */
    public abstract Record copyWithId(long id);

    /**
     * The element is built with this record's id, so getElementById(id) finds it after pasting.
     */
    public abstract CircuitElement instantiate(SubCircuitElement circuit);

    public abstract void serialize(XmlSerializer serializer) throws IOException;
}
