package connection;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

import app.circuit.SubCircuitElement;
import app.editor.CircuitEditor;
import app.circuit.component.WireNode;
import app.circuit.component.WireSegment;
import records.Record;

/**
 * Saved form of a wire node (create_node_strategy). Pins build their own node (a WireSegment) from
 * one with isIo set; such nodes are never saved and take ids below zero, apart from the board's.
 */
public final class ConnectionPoint extends Record {
    /**
     * Shared by all instances and never reset. It counts down from -1, so io nodes get -1, -2, -3
     * and so on in order of creation.
     */
    private static long nextIoId = -1;

    public final boolean isIo;

    public ConnectionPoint(long id, float x, float y, boolean isIo) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.isIo = isIo;
    }

    @Override
    public Record copyWithId(long id) {
        return new ConnectionPoint(id, x, y, isIo);
    }

    @Override
    public WireNode instantiate(SubCircuitElement circuit) {
        // Same result as resolve; both build a new node on every call.
        return create(circuit);
    }

    public WireNode resolve(SubCircuitElement circuit) {
        return create(circuit);
    }

    public WireNode create(CircuitEditor editor) {
        if (isIo) {
            // The saved id is ignored here. Each call takes the next negative id, so two calls
            // never share one.
            return new WireSegment(nextIoId--, x, y, editor.getBoard());
        }
        // A plain node keeps its saved id.
        return new WireNode(id, x, y, editor.getBoard());
    }

    @Override
    public void serialize(XmlSerializer serializer) throws IOException {
        serializer.startTag(null, "create_node_strategy");
        serializer.attribute(null, "x", String.valueOf(x));
        serializer.attribute(null, "y", String.valueOf(y));
        serializer.attribute(null, "id", String.valueOf(id));
        // Written as "true" or "false".
        serializer.attribute(null, "is_io", String.valueOf(isIo));
        serializer.endTag(null, "create_node_strategy");
    }
}
