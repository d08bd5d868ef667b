/*
 * Carries out a paste as a list of element commands built on each run. Every copied non-wire
 * record is added first, then each wire is rebuilt against the new ids of its ends, and finally
 * the stored rotations are applied to the new elements. Undo walks the same list backwards, and
 * redo runs execute again, which rebuilds the list. Only the two maps are written to XML.
 */
package paste;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.circuit.SubCircuitElement;
import app.paths.SegmentRecord;
import commands.ElementCommand;
import element.CircuitElement;
import history.Circuit;
import hit.InnerLink;
import records.Record;

/**
 * Pastes copied elements: strategies maps each copied element's old id to its record under a new
 * id, rotations maps old ids to the rotation they had. Wires are joined to the pasted copies of
 * their ends; a wire whose end was not copied is left out.
 */
public final class PasteCommand implements Circuit {
    public final HashMap<Long, Record> strategies;
    public final HashMap<Long, Integer> rotations;
    /**
     * Rebuilt by every execute and not serialized, so undo needs execute or redo to have run on
     * this instance first.
     */
    public transient ArrayList<ElementCommand> children;

    public PasteCommand(HashMap strategies, HashMap rotations) {
        this.strategies = strategies;
        this.rotations = rotations;
    }

    @Override
    public boolean execute(SubCircuitElement circuit) {
        children = new ArrayList<>();
        // Elements are queued before wires so that the elements a wire joins are created before
        // the wire itself.
        for (Record record : strategies.values()) {
            if (!(record instanceof SegmentRecord)) {
                children.add(new ElementCommand(0, record));
            }
        }
        for (Record record : strategies.values()) {
            if (record instanceof SegmentRecord) {
                SegmentRecord wire = (SegmentRecord) record;
                // Example: a pin on old element 7, whose record was pasted as id 12, becomes the
                // same pin kind on element 12.
                InnerLink start = moved(wire.startSelection);
                InnerLink end = moved(wire.endSelection);
                if (start != null && end != null) {
                    // The wire keeps its record's id, which is already the new one, and its
                    // offsets.
                    children.add(new ElementCommand(0, new SegmentRecord(wire.id, start, end, wire.offsets)));
                }
            }
        }
        for (ElementCommand command : children) {
            command.execute(circuit);
        }
        // Rotations are keyed by old id, so each key is mapped through strategies to the new
        // record id before the live element is looked up; a missing record or element is skipped.
        for (Map.Entry<Long, Integer> rotation : rotations.entrySet()) {
            Record record = strategies.get(rotation.getKey());
            CircuitElement element = record == null ? null : circuit.getElementById(record.id);
            if (element != null) {
                element.setRotation(rotation.getValue());
            }
        }
        return true;
    }

    /** The pin on the pasted copy of the element, or null when that element was not copied. */
    private InnerLink moved(InnerLink pin) {
        // Looked up by the pin's old element id, since strategies is keyed by old ids.
        Record copy = strategies.get(pin.elementId);
        return copy == null ? null : pin.copy(pin.kind, copy.id);
    }

    @Override
    public boolean undo(SubCircuitElement circuit) {
        // Reverse order undoes the wires before the elements they were joined to.
        for (int i = children.size() - 1; i >= 0; i--) {
            children.get(i).undo(circuit);
        }
        return true;
    }

    @Override
    public boolean redo(SubCircuitElement circuit) {
        // Builds fresh child commands from the maps rather than replaying the old ones.
        return execute(circuit);
    }

    @Override
    public void serialize(XmlSerializer serializer) throws IOException {
        serializer.startTag(null, "paste_command");
        serializer.startTag(null, "strategies");
        // Entries are written as alternating key and value tags in HashMap iteration order, which
        // is not fixed; each value record writes its own XML.
        for (Map.Entry<Long, Record> entry : strategies.entrySet()) {
            serializer.startTag(null, "key");
            serializer.text(String.valueOf(entry.getKey()));
            serializer.endTag(null, "key");
            serializer.startTag(null, "value");
            entry.getValue().serialize(serializer);
            serializer.endTag(null, "value");
        }
        serializer.endTag(null, "strategies");
        serializer.startTag(null, "rotations");
        for (Map.Entry<Long, Integer> entry : rotations.entrySet()) {
            serializer.startTag(null, "key");
            serializer.text(String.valueOf(entry.getKey()));
            serializer.endTag(null, "key");
            serializer.startTag(null, "value");
            serializer.text(String.valueOf(entry.getValue()));
            serializer.endTag(null, "value");
        }
        serializer.endTag(null, "rotations");
        serializer.endTag(null, "paste_command");
    }
}
