package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A timing diagram: its signals (LabelItem), the time one sample stands for (sliceTime, in
 * microseconds), how many samples it holds and whether the pins it watches are labelled on the
 * board.
 */
public final class LabelGroup implements Serializable {
    public int id;
    public String name;
    public float sliceTime;
    /**
     * Holds LabelItem objects only; copy casts each entry.
     */
    public final ArrayList entries;
    public boolean showPins;
    public int stepCount;

    public LabelGroup(int id, String name, float sliceTime, ArrayList entries, boolean showPins, int stepCount) {
        this.id = id;
        this.name = name;
        this.sliceTime = sliceTime;
        this.entries = entries;
        this.showPins = showPins;
        this.stepCount = stepCount;
    }

    /**
     * The group copy gets a new list of item copies, each with its own frames list, so recording
     * into the copy leaves this group's frames unchanged.
     */
    public LabelGroup copy() {
        ArrayList copies = new ArrayList(entries.size());
        for (Object entry : entries) {
            copies.add(((LabelItem) entry).copy());
        }
        return new LabelGroup(id, name, sliceTime, copies, showPins, stepCount);
    }
}
