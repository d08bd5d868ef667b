// Stand-in for a measurement stored time value, as TaskRunner reads and seeds it.
package measurement;

public class TimeDiagramEntry {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
