/*
 * Records a clock element's frequency change so it can be applied, reverted, replayed and written
 * to XML. execute and undo run the same steps, with newFreq or oldFreq: look the clock up by id,
 * disconnect it, set the frequency, rebuild its ticker and label, then reconnect it.
 */
package app.commands2;

import java.io.IOException;

import app.circuit.SubCircuitElement;
import app.circuit.component.ClockSource;
import app.circuit.component.ClockTicker;
import org.xmlpull.v1.XmlSerializer;
import history.Circuit;

/** Undo manager stack command for changing a clock's frequency */
public final class GeneratorPropsCommand implements Circuit {
  public final long id;
  public final float oldFreq, newFreq;

  public GeneratorPropsCommand(long element_id, float old_freq, float new_freq) {
    id = element_id;
    oldFreq = old_freq;
    newFreq = new_freq;
  }

  @Override
  public boolean execute(SubCircuitElement subcircuit) {
    // The element with this id must be a ClockSource; any other type makes the cast throw
    // ClassCastException.
    ClockSource clock = (ClockSource) subcircuit.getElementById(id);
    clock.setConnected(false, subcircuit);
    clock.frequency = newFreq;
    // The ticker is replaced only after frequency is assigned, and the whole change happens
    // between the disconnect and reconnect calls.
    clock.source = new ClockTicker(clock);
    clock.label3 = ClockSource.formatFrequency(clock.frequency);
    clock.setConnected(true, subcircuit);
    return true;
  }

  @Override
  public boolean undo(SubCircuitElement subcircuit) {
    ClockSource clock = (ClockSource) subcircuit.getElementById(id);
    clock.setConnected(false, subcircuit);
    clock.frequency = oldFreq;
    clock.source = new ClockTicker(clock);
    clock.label3 = ClockSource.formatFrequency(clock.frequency);
    clock.setConnected(true, subcircuit);
    return true;
  }

  @Override
  public boolean redo(SubCircuitElement subcircuit) {
    return execute(subcircuit);
  }

  @Override
  public void serialize(XmlSerializer serial) throws IOException {
    serial.startTag(null, "generator_props_command");
    serial.attribute(null, "id", String.valueOf(id));
    serial.attribute(null, "old_freq", String.valueOf(oldFreq));
    serial.attribute(null, "new_freq", String.valueOf(newFreq));
    serial.endTag(null, "generator_props_command");
  }

}
