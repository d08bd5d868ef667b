// Stand-in for the event transport's destination (source, priority, extras), as TaskHandler reads and rebuilds it.
package app.events;

public class EventSpec {
    public final String source;
    public final Priority priority;
    public final byte[] payload;

    public EventSpec(String source, Priority priority, byte[] payload) {
        this.source = source;
        this.priority = priority;
        this.payload = payload;
    }

    public static EventSpecBuilder builder() {
        return new EventSpecBuilder();
    }
}
