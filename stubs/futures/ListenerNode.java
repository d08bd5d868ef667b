// Stand-in for a future-internals type (ListenerNode) that Analytics' abstract hooks name in their signatures.
package futures;

public class ListenerNode {
}
