package hit;

import java.io.Serializable;

/**
 * What a touch on the board hit: an element or one of its pins.
 */
public abstract class HitInfo implements Serializable {
    /** The id of the element that was hit. */
    public abstract long getId();
}
