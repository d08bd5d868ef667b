/*
 * Plain mutable holder of five long timing and count values.
 */
package app.measurement;

public final class TimingStats {
    public long elapsedTime;
    public long startTime;
    public long endTime;
    public long count;
    public long total;
}
