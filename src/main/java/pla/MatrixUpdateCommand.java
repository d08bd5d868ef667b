/*
 * Records a change to a lookup gate's two boolean tables, keeping the old and new versions along
 * with the element id. execute installs copies of the new tables, undo installs copies of the old
 * ones, and redo repeats execute. When the gate is visible, either swap clears that flag and
 * queues an update task of type 6 on its board. serialize writes the id and all four tables.
 */
package pla;

import history.Circuit;

import app.circuit.SubCircuitElement;
import app.circuit.component.LookupGate;
import app.circuit.component.UpdateTask;

import java.io.IOException;

import util.BoolArrays;

import org.xmlpull.v1.XmlSerializer;

import pla2.PlaStrategy;

public final class MatrixUpdateCommand implements Circuit {

    public final boolean[][] oldAndMatrix;
    public final boolean[][] oldOrMatrix;
    public final boolean[][] newAndMatrix;
    public final boolean[][] newOrMatrix;
    public final long elementId;

    public MatrixUpdateCommand(boolean[][] oldAndMatrix, boolean[][] oldOrMatrix, boolean[][] newAndMatrix,
                               boolean[][] newOrMatrix, long elementId) {
        this.oldAndMatrix = oldAndMatrix;
        this.oldOrMatrix = oldOrMatrix;
        this.newAndMatrix = newAndMatrix;
        this.newOrMatrix = newOrMatrix;
        this.elementId = elementId;
    }

    @Override
    public boolean redo(SubCircuitElement circuit) {
        execute(circuit);
        return true;
    }

    @Override
    public boolean execute(SubCircuitElement circuit) {
        LookupGate e = (LookupGate) circuit.getElementById(elementId);
        // Deep copies keep the stored snapshots apart from the gate, so later edits to its tables
        // cannot alter what undo and redo restore.
        boolean[][] newAndMatrix = BoolArrays.deepCopy(this.newAndMatrix);
        boolean[][] newOrMatrix = BoolArrays.deepCopy(this.newOrMatrix);
        e.tableA = newAndMatrix;
        e.tableB = newOrMatrix;
        // visible is cleared before the task is queued, so another swap made while it is still
        // cleared queues no further task.
        if (e.visible) {
            e.visible = false;
            e.board.pushEvent(new UpdateTask(e, 6));
        }
        return true;
    }

    @Override
    public boolean undo(SubCircuitElement circuit) {
        LookupGate e = (LookupGate) circuit.getElementById(elementId);
        boolean[][] oldAndMatrix = BoolArrays.deepCopy(this.oldAndMatrix);
        boolean[][] oldOrMatrix = BoolArrays.deepCopy(this.oldOrMatrix);
        e.tableA = oldAndMatrix;
        e.tableB = oldOrMatrix;
        if (e.visible) {
            e.visible = false;
            e.board.pushEvent(new UpdateTask(e, 6));
        }
        return true;
    }

    @Override
    public void serialize(XmlSerializer serializer) throws IOException {
        serializer.startTag(null, "update_pla_matrix_command");
        // The id is written as a decimal string attribute, so 42 becomes "42".
        serializer.attribute(null, "id", String.valueOf(elementId));
        serializer.startTag(null, "new_and_table");
        PlaStrategy.writeTable(serializer, newAndMatrix);
        serializer.endTag(null, "new_and_table");
        serializer.startTag(null, "new_or_table");
        PlaStrategy.writeTable(serializer, newOrMatrix);
        serializer.endTag(null, "new_or_table");
        // The tables are written new before old, each in its own named child tag.
        serializer.startTag(null, "old_and_table");
        PlaStrategy.writeTable(serializer, oldAndMatrix);
        serializer.endTag(null, "old_and_table");
        serializer.startTag(null, "old_or_table");
        PlaStrategy.writeTable(serializer, oldOrMatrix);
        serializer.endTag(null, "old_or_table");
        serializer.endTag(null, "update_pla_matrix_command");
    }
}
