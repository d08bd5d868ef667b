/*
 * Records a rename of one element, found by id, so the name can be set, restored and replayed, and
 * saved as a rename_command XML tag.
 */
package app.commands2;

import java.io.IOException;

import app.circuit.SubCircuitElement;
import element.CircuitElement;
import org.xmlpull.v1.XmlSerializer;
import history.Circuit;

/** Undo manager stack command for renaming elements */
public final class ItemCreate implements Circuit {

  public final String newName, oldName;
  /**
   * Set when the element had no name before the rename; undo then restores null instead of
   * oldName.
   */
  public final boolean wasNull;
  public final long elementId;

  public ItemCreate(long element_id, String old_name, String new_name, boolean was_null) {
    oldName = old_name;
    wasNull = was_null;
    newName = new_name;
    elementId = element_id;
  }

  @Override
  public boolean execute(SubCircuitElement subcircuit) {
    CircuitElement element = subcircuit.getElementById(elementId);
    element.name = newName;
    return true;
  }

  @Override
  public boolean undo(SubCircuitElement subcircuit) {
    CircuitElement element = subcircuit.getElementById(elementId);
    element.name = wasNull ? null : oldName;
    return true;
  }

  @Override
  public boolean redo(SubCircuitElement subcircuit) {
    return execute(subcircuit);
  }

  @Override
  public void serialize(XmlSerializer serial) throws IOException {
    serial.startTag(null, "rename_command");
    serial.attribute(null, "id", String.valueOf(elementId));
    serial.attribute(null, "new_name", newName);
    // A null old name is written as an empty string, and the was_null attribute written next keeps
    // the two cases apart in the output.
    serial.attribute(null, "old_name", oldName == null ? "" : oldName);
    serial.attribute(null, "was_null", String.valueOf(wasNull));
    serial.endTag(null, "rename_command");
  }

}
