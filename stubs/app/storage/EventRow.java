// Stand-in for one stored transport event, as TaskHandler reads and replaces it.
package app.storage;

import app.events.EventSpec;
import app.events.PayloadBuilder;

public class EventRow {
    public final long id;
    public final EventSpec spec;
    public final PayloadBuilder.Payload payload;

    public EventRow(long id, EventSpec spec, PayloadBuilder.Payload payload) {
        this.id = id;
        this.spec = spec;
        this.payload = payload;
    }
}
