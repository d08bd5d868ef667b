package config;

/**
 * Level of detail the board is built with.
 */
public final class Defaults {
    /**
     * Mutable and shared by the whole process. It starts at 1.
     */
    public static int level = 1;

    private Defaults() {
    }
}
