/*
 * Maps a unit code to an inches-per-unit factor or a saved name; any code other than 2 counts as
 * millimetres.
 */
package app.units;

/**
 * The grid's units: 1 millimetres, 2 inches, saved by name.
 */
public final class DirectionUtils {
    private DirectionUtils() {
    }

    /**
     * Code 2 gives 1, any other code 1/25.4, about 0.0394 inches per millimetre.
     */
    public static float inchesPerUnit(int units) {
        return units == 2 ? 1.0F : 1.0F / 25.4F;
    }

    public static String toPreferenceValue(int units) {
        return units == 2 ? "INCH" : "MM";
    }

    public static String nameOf(int units) {
        return toPreferenceValue(units);
    }

    /**
     * Codes other than 1 and 2 give null.
     */
    public static String lookup(int units) {
        return units == 1 || units == 2 ? toPreferenceValue(units) : null;
    }
}
