package board;

/**
 * How the board's grid is drawn: unit (0 mm, 1 inch), line and label colours and sizes.
 */
public final class GridProperties {
    public int unitType;
    public int lineColor;
    public float lineWidth;
    public int textColor;
    public float textSize;
    public float padding;
}
