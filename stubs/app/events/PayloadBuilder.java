// Stand-in for the event transport's event payload and its builder, as TaskHandler adds metadata to it.
package app.events;

import java.util.HashMap;
import java.util.Map;

public class PayloadBuilder {
    private final Map<String, String> metadata;

    PayloadBuilder(Map<String, String> metadata) {
        this.metadata = new HashMap<>(metadata);
    }

    public PayloadBuilder put(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public Payload build() {
        return new Payload(metadata);
    }

    public static class Payload {
        public final Map<String, String> metadata;

        public Payload(Map<String, String> metadata) {
            this.metadata = metadata;
        }

        public PayloadBuilder newBuilder() {
            return new PayloadBuilder(metadata);
        }
    }
}
