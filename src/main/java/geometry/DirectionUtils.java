package geometry;

/**
 * Sides of an element, as pins and wire ends use them: 1 top, 2 left, 3 right, 4 bottom.
 */
public final class DirectionUtils {
    private DirectionUtils() {
    }

    public static int opposite(int side) {
        // Maps 1 to 4 and 2 to 3, because opposite codes sum to 5.
        return 5 - side;
    }

    public static boolean isHorizontal(int side) {
        return side == 2 || side == 3;
    }

    /** Distance of (x, y) from a point at (x - dx, y - dy), given dy and dx squared. */
    public static double distance(float y, float pointY, float dy, float dxSquared) {
        // With dy = y - pointY this is sqrt(dy² + dx²). For example, y 5, pointY 2, dy 3 and
        // dxSquared 16 give 5.
        return Math.sqrt((y - pointY) * dy + dxSquared);
    }
}
