/*
 * Reports a rate for SimulationClock and receives a long value each tick.
 */
package app.circuit;

public interface Tickable
{
    float getRate();

    void onTick(long diff);
}
