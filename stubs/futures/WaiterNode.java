// Stand-in for a future-internals type (WaiterNode) that Analytics' abstract hooks name in their signatures.
package futures;

public class WaiterNode {
}
