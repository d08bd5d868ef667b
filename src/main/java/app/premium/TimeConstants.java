package app.premium;

/**
 * Simulation timing: one frame of the simulation clock lasts baseTick milliseconds.
 */
public final class TimeConstants {
    /**
     * At 16 ms per frame, one second of simulation is 62.5 frames.
     */
    public static int baseTick = 16;
}
