/*
 * An undoable circuit edit whose kind selects what it does: kind 0 builds an element from a
 * Record, and any other kind removes the elements listed by id. execute gathers child commands
 * from the affected elements into children and runs them in order. undo reverses them from last to
 * first, and redo rebuilds the list by executing again. children is transient and only execute
 * fills it, so undo must follow an execute on the same instance.
 */
package commands;

import history.Circuit;
import app.editor.Command;

import app.circuit.SubCircuitElement;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

import records.Record;

/**
 * Command that creates an element or removes one or more elements.
 */
public final class ElementCommand implements Circuit {
    /**
     * With kind 0 the payload is a Record. With any other kind the payload is an ArrayList of Long
     * ids.
     */
    public final int kind;
    public final Serializable payload;
    public transient ArrayList children;

    public ElementCommand(int kind, Serializable payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public boolean execute(SubCircuitElement circuit) {
        switch (kind) {
            case 0: {
                // A fresh list on each run, so redo never appends to the children of an earlier
                // execute.
                children = new ArrayList<>();
                Record createElementCommand = (Record) payload;
                // The instantiated element fills children with commands, which are then executed
                // in list order.
                createElementCommand.instantiate(circuit)
                        .addInputPins(children);
                ArrayList children = this.children;
                int i = 0;
                for (int size = children.size(); i < size; i++) {
                    Command command = (Command) children.get(i);
                    command.execute(circuit);
                }
                return true;
            }

            default: {
                children = new ArrayList<>();
                ArrayList<Long> elements = (ArrayList<Long>) payload;
                int i = 0;
                for (int size = elements.size(); i < size; i++) {
                    Long id = elements.get(i);
                    // Each id must resolve to an element. Its commands are appended in id order,
                    // so for ids [5, 9] the commands of 5 run before those of 9.
                    circuit.getElementById(id).addOutputPins(children);
                }
                ArrayList children = this.children;
                i = 0;
                for (int size = children.size(); i < size; i++) {
                    Command command = (Command) children.get(i);
                    command.execute(circuit);
                }
                return true;
            }
        }
    }

    @Override
    public boolean undo(SubCircuitElement circuit) {
        switch (kind) {
            case 0:
                // The list is walked backwards, so the last command executed is the first one
                // undone.
                for (int i = children.size() - 1; i >= 0; i--) {
                    ((Command) children.get(i)).undo(circuit);
                }
                return true;

            default:
                for (int i = children.size() - 1; i >= 0; i--) {
                    ((Command) children.get(i)).undo(circuit);
                }
                return true;
        }
    }

    @Override
    public boolean redo(SubCircuitElement circuit) {
        switch (kind) {
            default:
                // Redo re-executes, which rebuilds children from the payload rather than replaying
                // the old list.
                execute(circuit);
                return true;
        }
    }

    @Override
    public void serialize(XmlSerializer serializer) throws IOException {
        switch (kind) {
            case 0:
                serializer.startTag(null, "create_element_command");
                Record createElementCommand = (Record) payload;
                createElementCommand.serialize(serializer);
                serializer.endTag(null, "create_element_command");
                return;

            default:
                serializer.startTag(null, "remove_command");
                StringBuilder builder = new StringBuilder();
                ArrayList<Long> elements = (ArrayList<Long>) payload;
                for (int i = 0, size = elements.size(); i < size; i++) {
                    Long id = elements.get(i);
                    // Each id is followed by a space, so [5, 9] becomes "5 9 " with a trailing
                    // space.
                    builder.append(id).append(" ");
                }
                serializer.attribute(null, "element_ids", builder.toString());
                serializer.endTag(null, "remove_command");
                return;
        }
    }
}
