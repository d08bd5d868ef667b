package sound;

/**
 * The speaker's ten looping tones: how many elements want each, their sounds and playing streams.
 */
public final class ResultHolder {
    /**
     * Held as Object, so each must be cast to its real type before use.
     */
    public Object counts;
    public Object soundIds;
    public Object streamIds;
    public Object pool;
    public Object listener;
    public boolean active;
}
