/*
 * Records a move of several elements by one shared offset, so it can be applied, reverted,
 * replayed and saved as XML. Moves are relative: execute adds the offset to each element's current
 * position and undo subtracts it. Undo therefore restores the start only when run from the
 * position execute left.
 */
package app.commands2;

import java.io.IOException;
import java.util.ArrayList;

import app.circuit.SubCircuitElement;
import element.CircuitElement;
import org.xmlpull.v1.XmlSerializer;
import history.Circuit;

/** Undo manager stack command for moving elements */
public final class MoveCommand implements Circuit {
  public final ArrayList<Long> elementIds;
  public final float offsetX, offsetY;

  public MoveCommand(ArrayList<Long> element_ids, float off_X, float off_Y) {
    elementIds = element_ids;
    offsetX = off_X;
    offsetY = off_Y;
  }

  @Override
  public boolean execute(SubCircuitElement subcircuit) {
    for (Long current_id : elementIds) {
      CircuitElement element = subcircuit.getElementById(current_id);
      // Example: an element at (10, 20) with offset (5, -3) goes to (15, 17), and undo brings it
      // back to (10, 20).
      element.moveTo(element.posX + offsetX, element.posY + offsetY);
    }
    return true;
  }

  @Override
  public boolean undo(SubCircuitElement subcircuit) {
    for (Long current_id : elementIds) {
      CircuitElement element = subcircuit.getElementById(current_id);
      element.moveTo(element.posX - offsetX, element.posY - offsetY);
    }
    return true;
  }

  @Override
  public boolean redo(SubCircuitElement subcircuit) {
    return execute(subcircuit);
  }

  @Override
  public void serialize(XmlSerializer serial) throws IOException {
    serial.startTag(null, "move_command");
    StringBuilder sb = new StringBuilder();
    for (Long currentId : elementIds) {
      // Each id is followed by one space, so the attribute ends with a trailing space, as in "3 7
      // ".
      sb.append(currentId).append(" ");
    }
    serial.attribute(null, "element_ids", sb.toString());
    serial.attribute(null, "offset_X", String.valueOf(offsetX));
    serial.attribute(null, "offset_Y", String.valueOf(offsetY));
    serial.endTag(null, "move_command");
  }

}
