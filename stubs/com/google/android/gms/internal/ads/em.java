// Stand-in for the consent SDK's server response (em), as BoardContext parses it: the reply's top-level values, and the raw body.
package com.google.android.gms.internal.ads;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class em {
    public String a;
    public final Map<String, String> values = new HashMap<>();

    public static em c(JsonReader reader) throws IOException {
        em response = new em();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.BOOLEAN) {
                response.values.put(name, String.valueOf(reader.nextBoolean()));
            } else if (reader.peek() == JsonToken.STRING || reader.peek() == JsonToken.NUMBER) {
                response.values.put(name, reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return response;
    }
}
