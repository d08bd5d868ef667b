/*
 * Records a rotation of several elements by the same number of degrees so it can be applied,
 * reverted, replayed and saved as XML. Elements are looked up by id on every call.
 */
package app.commands2;

import java.io.IOException;
import java.util.ArrayList;

import app.circuit.SubCircuitElement;
import element.CircuitElement;
import org.xmlpull.v1.XmlSerializer;
import history.Circuit;

/** Undo manager stack command for rotating elements */
public final class RotateCommand implements Circuit {
  public final ArrayList<Long> elementIds;
  public final int degrees;

  public RotateCommand(int degrees, ArrayList<Long> element_ids) {
    elementIds = element_ids;
    this.degrees = degrees;
  }

  @Override
  public boolean execute(SubCircuitElement subcircuit) {
    for (Long current_id : elementIds) {
      CircuitElement element = subcircuit.getElementById(current_id);
      // Adds degrees and wraps with % 360, so a rotation of 270 plus 180 gives 450, which is
      // stored as 90.
      element.setRotation((element.rotation + degrees) % 360);
    }
    return true;
  }

  @Override
  public boolean undo(SubCircuitElement subcircuit) {
    for (Long current_id : elementIds) {
      CircuitElement element = subcircuit.getElementById(current_id);
      int rotationAngle = element.rotation - degrees;
      // Subtracting can go below zero, so 360 is added once: 90 minus 180 is -90, which is stored
      // as 270.
      element.setRotation(rotationAngle < 0 ? rotationAngle + 360 : rotationAngle);
    }
    return true;
  }

  @Override
  public boolean redo(SubCircuitElement subcircuit) {
    return execute(subcircuit);
  }

  @Override
  public void serialize(XmlSerializer serial) throws IOException {
    serial.startTag(null, "rotate_command");
    StringBuilder sb = new StringBuilder();
    for (Long currentId : elementIds) {
      // Ids are separated by spaces with a trailing space, the same format the move command uses.
      sb.append(currentId).append(" ");
    }
    serial.attribute(null, "element_ids", sb.toString());
    serial.attribute(null, "rotate_degrees", String.valueOf(degrees));
    serial.endTag(null, "rotate_command");
  }

}
