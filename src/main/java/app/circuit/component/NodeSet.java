/*
 * A HashSet subclass that declares no members, so it behaves exactly like a raw HashSet.
 */
package app.circuit.component;

import java.util.HashSet;

public final class NodeSet extends HashSet {
}
