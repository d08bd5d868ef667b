package connection;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlSerializer;

import app.circuit.SubCircuitElement;
import app.editor.CircuitEditor;
import app.circuit.component.WireNode;
import app.circuit.component.WireSegment;
import records.Record;

/**
 * Saved form of a wire node (create_node_strategy). Pins build their own node (a WireSegment) from
 * one with isIo set; such nodes are never saved and take ids below zero, counted per circuit, apart
 * from the board's; a timing diagram's signal keeps such an id.
 */
public final class ConnectionPoint extends Record {
    /** The next id below zero for each circuit, so a project loaded again numbers its pins as before. */
    private static final Map<CircuitEditor, long[]> nextIoIds = new WeakHashMap<>();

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
        return create(circuit);
    }

    public WireNode resolve(SubCircuitElement circuit) {
        return create(circuit);
    }

    public WireNode create(CircuitEditor editor) {
        if (isIo) {
            long[] nextIoId = nextIoIds.computeIfAbsent(editor, circuit -> new long[] {-1});
            return new WireSegment(nextIoId[0]--, x, y, editor.getBoard());
        }
        return new WireNode(id, x, y, editor.getBoard());
    }

    @Override
    public void serialize(XmlSerializer serializer) throws IOException {
        serializer.startTag(null, "create_node_strategy");
        serializer.attribute(null, "x", String.valueOf(x));
        serializer.attribute(null, "y", String.valueOf(y));
        serializer.attribute(null, "id", String.valueOf(id));
        serializer.attribute(null, "is_io", String.valueOf(isIo));
        serializer.endTag(null, "create_node_strategy");
    }
}
