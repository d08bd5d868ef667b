// Stand-in for a future-internals type (FutureBase) that Analytics' abstract hooks name in their signatures.
package futures;

public class FutureBase {
}
