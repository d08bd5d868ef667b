// Stand-in for the Play services parcel helper, as TaggedDelegate's remote call reads its marker.
package parcel;

public final class ParcelHelper {
    public static final int marker = 1;
}
