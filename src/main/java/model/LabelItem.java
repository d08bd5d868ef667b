package model;

import java.io.Serializable;
import java.util.ArrayList;

import hit.InnerLink;

/**
 * One signal of a timing diagram: the pin it watches and its recording as run lengths (frames),
 * alternating low and high, starting low.
 */
public final class LabelItem implements Serializable {
    public int id;
    public String name;
    public int color;
    public final InnerLink ioSelection;
    /**
     * For example, [2, 3, 1] is low for 2 samples, high for 3, then low for 1.
     */
    public final ArrayList frames;
    /** The value of the last sample, null before the first. */
    public Boolean lastState;

    public LabelItem(int id, String name, int color, InnerLink ioSelection, ArrayList frames) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.ioSelection = ioSelection;
        this.frames = frames;
    }

    public LabelItem copy() {
        // The frames list is new but ioSelection is shared, and lastState is not carried over, so
        // the copy starts as before its first sample.
        return new LabelItem(id, name, color, ioSelection, new ArrayList(frames));
    }
}
