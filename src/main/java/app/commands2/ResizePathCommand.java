/*
 * Records a change to an elbow connector's offset array, found by id, so it can be applied,
 * reverted, replayed and saved as XML. execute copies newOffsets into both the element's offsets
 * and extraOffsets arrays, and undo copies oldOffsets into them.
 */
package app.commands2;

import java.io.IOException;

import app.circuit.SubCircuitElement;
import app.circuit.component.ElbowConnector;
import org.xmlpull.v1.XmlSerializer;
import history.Circuit;

/** Undo manager stack command for resizing elements */
public final class ResizePathCommand implements Circuit {

  public final float[] newOffsets, oldOffsets;
  public final long id;

  public ResizePathCommand(long element_id, float[] old_offsets, float[] new_offsets) {
    id = element_id;
    oldOffsets = old_offsets;
    newOffsets = new_offsets;
  }

  @Override
  public boolean execute(SubCircuitElement subcircuit) {
    // The element must be an ElbowConnector, or the cast throws ClassCastException.
    ElbowConnector element = (ElbowConnector) subcircuit.getElementById(id);

    // Only as many entries as both arrays hold are copied, so neither is read past its end. With 4
    // current offsets and 6 stored ones, 4 are copied and the last 2 stored values go unused.
    int newSize = Math.min(element.offsets.length, newOffsets.length);
    for (int i = 0; i < newSize; i++) {
      // extraOffsets is indexed with the same bound, so it must hold at least that many entries.
      element.offsets[i] = element.extraOffsets[i] = newOffsets[i];
    }
    return true;
  }

  @Override
  public boolean undo(SubCircuitElement subcircuit) {
    ElbowConnector element = (ElbowConnector) subcircuit.getElementById(id);

    int oldSize = Math.min(element.offsets.length, oldOffsets.length);
    for (int i = 0; i < oldSize; i++) {
      element.offsets[i] = element.extraOffsets[i] = oldOffsets[i];
    }
    return true;
  }

  @Override
  public boolean redo(SubCircuitElement subcircuit) {
    return execute(subcircuit);
  }

  @Override
  public void serialize(XmlSerializer serial) throws IOException {
    serial.startTag(null, "resize_path_command");
    serial.attribute(null, "id", String.valueOf(id));
    StringBuilder sb = new StringBuilder();
    for (float offset : oldOffsets) {
      sb.append(offset).append(" ");
    }
    serial.attribute(null, "offsets_old", sb.toString());
    sb = new StringBuilder();
    for (float newOffset : newOffsets) {
      sb.append(newOffset).append(" ");
    }
    serial.attribute(null, "offsets_new", sb.toString());
    serial.endTag(null, "resize_path_command");
  }

}
