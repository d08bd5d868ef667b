// Stand-in for one event metadata pair, as TaskHandler collects them into a set.
package app.storage;

import java.util.Objects;

public class MetaEntry {
    public final String name;
    public final String value;

    public MetaEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MetaEntry && Objects.equals(name, ((MetaEntry) other).name) && Objects.equals(value, ((MetaEntry) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
