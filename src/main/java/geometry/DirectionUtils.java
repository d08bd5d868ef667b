package geometry;

public class DirectionUtils {
}
