/*
 * Defines reversible board edits as one class whose int kind picks the edit and whose payload
 * holds its target. Kind 0 wraps another Command and runs it backwards, 1 links two or more
 * Connectable objects, 2 adds a CircuitElement, 3 refreshes sub-circuit outputs and 5 detaches a
 * wire. Kinds 4, 6, 7 and any other value make calls with false for a pin flag, bus sounds, a
 * vibration source or an output sound. execute, undo and redo each switch on kind and cast payload
 * to the type that kind expects, so a mismatched pair throws ClassCastException. redo re-runs
 * execute for every kind except 0.
 */
package app.commands;

import app.editor.Command;
import app.circuit.BoardComponentList;
import app.circuit.DeviceFeedback;
import app.circuit.SubCircuitElement;
import app.circuit.component.BusElement;
import app.circuit.component.ElbowConnector;
import app.circuit.component.OutputNode;
import app.circuit.component.ProbeNode;
import app.circuit.component.ProbePin;
import hit.InnerLink;
import app.circuit.node.Link;
import app.circuit.node.PinInfo;
import signal.Connectable;
import element.CircuitElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** A reversible board edit; {@code kind} selects which one. */
public final class BoardCommand implements Command {

    public final Object payload;
    public final int kind;

    /**
     * Takes kind and payload as given; the payload type must match what execute and undo cast it
     * to for that kind.
     */
    public BoardCommand(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Builds a kind 1 link and needs at least two connectables, throwing RuntimeException for zero
     * or one.
     */
    public BoardCommand(ArrayList<Connectable> connect) {
        this.kind = 1;
        if (connect.size() < 2) throw new RuntimeException("Too few connectables");
        this.payload = connect;
    }

    @Override
    public final boolean execute(SubCircuitElement circuit) {
        switch (kind) {
            case 0: {
                // Kind 0 inverts the wrapped command: executing it undoes the inner one, undoing
                // it executes the inner one, and the inner result is returned.
                Command command = (Command) payload;
                return command.undo(circuit);
            }
            case 1: {
                // States are read before any listener is added, so the merged value reflects each
                // connectable as it was.
                List<Boolean> state = new ArrayList<>();
                ArrayList<Connectable> connect = (ArrayList<Connectable>) this.payload;
                for (Connectable component : connect) {
                    state.add(component.getState());
                }
                // Every ordered pair of distinct objects is linked, so 3 connectables make 6
                // addListener calls.
                for (Connectable componentA : connect) {
                    for (Connectable componentB : connect) {
                        if (componentA != componentB) {
                            componentA.addListener(componentB);
                        }
                    }
                }
                // The merged value is an OR that counts null as off; for example, [false, null,
                // true] sets all three to true.
                boolean isOn = false;
                for (Boolean aBoolean : state) {
                    if (aBoolean != null && aBoolean) {
                        isOn = true;
                        break;
                    }
                }
                for (Connectable connectable : connect) {
                    connectable.setValue(isOn);
                }
                return true;
            }
            case 2: {
                final CircuitElement component = (CircuitElement) payload;
                // An element whose componentId is already on the board makes execute throw
                // RuntimeException instead of adding it twice.
                for (CircuitElement c : circuit.elements) {
                    if (c.componentId == component.componentId) {
                        throw new RuntimeException();
                    }
                }
                // The element goes into both the list and the id map; undo removes it from both.
                circuit.elements.add(component);
                circuit.elementsById.put(component.componentId, component);
                return true;
            }
            case 3: {
                SubCircuitElement subCircuit = (SubCircuitElement) payload;
                subCircuit.updateOutputs(true);
                return true;
            }
            case 4: {
                final ProbePin pin = (ProbePin) payload;
                pin.board.toggleFlag(pin.uuid, false);
                return true;
            }
            case 5: {
                final ElbowConnector wire = (ElbowConnector) payload;
                wire.startShape.children.remove(wire);
                wire.endShape.children.remove(wire);
                return true;
            }
            case 6: {
                final BusElement bus = (BusElement) payload;
                // Only bus lines whose state is true get a playSoundFor call, with the line index
                // and false.
                for (int i = 0; i < bus.states.length; i++) {
                    if (bus.states[i]) {
                        bus.board.playSoundFor(i, false);
                    }
                }
                return true;
            }
            case 7: {
                final ProbeNode vibrator = (ProbeNode) payload;
                ((DeviceFeedback)vibrator.board.state).updateVibrationSource(vibrator.uuid, false);
                return true;
            }
            // Any kind above 7 ends up here and casts payload to OutputNode.
            default: {
                final OutputNode sound = (OutputNode) payload;
                if (sound.enabled) {
                    sound.board.playSoundFor(4, false);
                }
                return true;
            }
        }
    }
    @Override
    public final boolean undo(SubCircuitElement circuit) {
        switch (kind) {
            case 0: {
                Command command = (Command) payload;
                return command.execute(circuit);
            }
            case 1: {
                ArrayList<Connectable> connect = (ArrayList<Connectable>) this.payload;
                // Undo removes the same pairs execute added, then sets every connectable to false
                // rather than to the values seen before the link.
                for (Connectable componentA : connect) {
                    for (Connectable componentB : connect) {
                        if (componentA != componentB) {
                            componentA.removeListener(componentB);
                        }
                    }
                }
                boolean isOn = false;
                for (Connectable connectable : connect) {
                    connectable.setValue(isOn);
                }
                return true;
            }
            case 2: {
                // Removing an element also removes every name mapped to it, the pins with those
                // names and the links on those pins, and then clears the selection.
                CircuitElement mcuComponent = (CircuitElement) payload;
                long mcuId = mcuComponent.componentId;

                ArrayList<CircuitElement> components = circuit.elements;
                ArrayList<PinInfo> descriptors = circuit.componentDescriptors;
                ArrayList<Link> componentLinks = circuit.components;

                HashSet<String> removedNames = circuit.selectedElements;
                ArrayList<PinInfo> removedDescriptors = circuit.removedDescriptors;
                ArrayList<Link> removedLinks = circuit.removedComponents;


                // The three circuit collections serve as scratch space, so they are emptied first
                // and keep this undo's removed items afterwards.
                removedNames.clear();
                removedDescriptors.clear();
                removedLinks.clear();

                // Collect the names mapped to this element.
                HashMap<String, InnerLink> componentsByName = circuit.componentsByName;

                // Names are gathered before removal because removing from componentsByName while
                // iterating its entry set would throw ConcurrentModificationException.
                for (HashMap.Entry<String, InnerLink> entry : componentsByName.entrySet()) {
                    if (entry.getValue().elementId == mcuId) {
                        removedNames.add(entry.getKey());
                    }
                }

                // Remove those name mappings.
                for (String name : removedNames) {
                    componentsByName.remove(name);
                }

                // Drop the pins that carry one of those names.
                for (PinInfo descriptor : descriptors) {
                    if (removedNames.contains(descriptor.name)) {
                        removedDescriptors.add(descriptor);
                    }
                }
                descriptors.removeAll(removedDescriptors); // Delete the descriptors.

                // Drop the links whose pin carries one of those names.
                for (Link link : componentLinks) {
                    if (removedNames.contains(link.info.name)) {
                        removedLinks.add(link);
                    }
                }
                componentLinks.removeAll(removedLinks);

                // Remove the element itself.
                circuit.elementsById.remove(mcuId);
                // If no element has this id, index ends at the list size and remove throws
                // IndexOutOfBoundsException.
                int index = 0;
                for (CircuitElement c : components) {
                    if (c.componentId == mcuId) {
                        break;
                    }
                    index += 1;
                }
                CircuitElement temp = components.remove(index);
                ((BoardComponentList)circuit.context.selection).clear();
                return true;
            }
            case 3: {
                SubCircuitElement subCircuit = (SubCircuitElement) payload;
                subCircuit.updateOutputs(false);
                return true;
            }
            // Kinds 4, 6 and 7 have nothing to put back and just report success.
            case 7:
            case 6:
            case 4: {
                return true;
            }
            case 5: {
                final ElbowConnector wire = (ElbowConnector) payload;
                wire.startShape.children.add(wire);
                wire.endShape.children.add(wire);
                // dirty marks the re-attached wire; the block then falls through to default and
                // returns true.
                wire.dirty = true;
            }
            default: {
                return true;
            }
        }
    }
    @Override
    public final boolean redo(SubCircuitElement circuit) {
        switch (kind) {
            case 0: {
                // Redo of kind 0 does the same as execute, undoing the inner command.
                Command command = (Command) payload;
                return command.undo(circuit);
            }
            case 1: {
                // Every kind but 0 runs execute again and returns true whatever execute returns;
                // for kind 2 this throws if the element is still on the board.
                execute(circuit);
                return true;
            }
            case 2: {
                execute(circuit);
                return true;
            }
            case 3: {
                execute(circuit);
                return true;
            }
            case 4: {
                execute(circuit);
                return true;
            }
            case 5: {
                execute(circuit);
                return true;
            }
            case 6: {
                execute(circuit);
                return true;
            }
            case 7:  {
                execute(circuit);
                return true;
            }
            default: {
                execute(circuit);
                return true;
            }
        }
    }

}
