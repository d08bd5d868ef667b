// Stand-in for the ads media player's seek point, as TaggedDelegate's seek map names it.
package seek;

public class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
