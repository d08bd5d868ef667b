// Stand-in for the ads media player's seek map interface, as TaggedDelegate implements it.
package seeking;

import seek.SeekPoint;

public interface SeekSource {
    SeekPoint lookup(long timeUs);
}
