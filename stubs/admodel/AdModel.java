// Stand-in for a loaded ad, as TaggedDelegate's banner factory returns it: its format.
package admodel;

public class AdModel {
    public final String format;

    public AdModel(String format) {
        this.format = format;
    }
}
