package app.projects;

/**
 * One bundled gallery project: its raw resource, id, date, title, like and download counts, and
 * its element and connection counts. tokens are the lower-cased words of the title for search.
 */
public final class CircuitInfo {
    public final int rawRes;
    public final int id;
    public final long baseTime;
    /**
     * Not set by the constructor, so it starts at 0.
     */
    public long extraTime;
    public final String title;
    public final long likeCount;
    public final long downloadCount;
    /**
     * Holds the element count.
     */
    public final int dimensions;
    /**
     * Holds the connection count.
     */
    public final int size;
    /**
     * Not set by the constructor. It stays null until filled, and matching reads it.
     */
    public String[] tokens;

    public CircuitInfo(int rawRes, int id, long baseTime, String title, long likeCount, long downloadCount, int elements, int connections) {
        this.rawRes = rawRes;
        this.id = id;
        this.baseTime = baseTime;
        this.title = title;
        this.likeCount = likeCount;
        this.downloadCount = downloadCount;
        this.dimensions = elements;
        this.size = connections;
    }
}
