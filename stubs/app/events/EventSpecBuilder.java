// Stand-in for the event transport's destination builder, as TaskHandler fills it.
package app.events;

public class EventSpecBuilder {
    public String source;
    public Priority priority;
    public byte[] payload;

    public EventSpecBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public EventSpec build() {
        return new EventSpec(source, priority, payload);
    }
}
