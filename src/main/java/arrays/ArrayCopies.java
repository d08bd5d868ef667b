package arrays;

import com.google.android.gms.internal.play_billing.B_2;

import compat.CompatUtil;

public abstract class ArrayCopies extends B_2 {

    /**
     * {@link System#arraycopy} with the source range given by a start and an end index.
     *
     * @param destinationOffset start index in the array [destination], inclusive.
     * @param startIndex        start index (inclusive) in the array to copy from.
     * @param endIndex          end index (exclusive) to copy from.
     * @param destination       the array to copy to.
     */
    public static void copyInts(int destinationOffset, int startIndex, int endIndex, int[] source,
            int[] destination) {
        CompatUtil.checkNotNull(source, "<this>");
        CompatUtil.checkNotNull(destination, "destination");
        // Copies endIndex - startIndex elements; for example start 2, end 5 copies three. End
        // below start gives a negative length and arraycopy throws.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * {@link System#arraycopy} with the source range given by a start and an end index.
     *
     * @param destinationOffset start index in the array [destination], inclusive.
     * @param startIndex        start index (inclusive) in the array to copy from.
     * @param endIndex          end index (exclusive) to copy from.
     * @param destination       the array to copy to.
     */
    public static void copyObjects(int destinationOffset, int startIndex, int endIndex, Object[] source,
            Object[] destination) {
        CompatUtil.checkNotNull(source, "<this>");
        CompatUtil.checkNotNull(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    // Copies to offset 0; when bit 4 of the third argument is set, the copy starts at index 0.
    public static void copyObjectsWithDefault(int startIndex, int destinationOffset, int endIndex, Object[] source,
            Object[] destination) {
        // The arguments are passed on in a different order: the second parameter becomes the end
        // index, and the third is only tested for bit 4 as a mask, never used as an index.
        copyObjects(0, (endIndex & 4) != 0 ? 0 : startIndex, destinationOffset, source, destination);
    }
}
