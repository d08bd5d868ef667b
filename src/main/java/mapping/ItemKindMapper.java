package mapping;

/**
 * A pin side (1 top, 2 left, 3 right, 4 bottom) as an index from 0.
 */
public final class ItemKindMapper {
    private ItemKindMapper() {
    }

    /**
     * All three map sides 1 to 4 onto 0 to 3; for example, left (2) gives 1.
     */
    public static int toIndex(int side) {
        return side - 1;
    }

    public static int toKind(int side) {
        return side - 1;
    }

    public static int ordinal(int side) {
        return side - 1;
    }
}
