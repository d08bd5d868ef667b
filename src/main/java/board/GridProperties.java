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

    /**
     * Every field starts at zero, so the unit is mm.
     */
    public GridProperties() {
    }

    /** The editor's grid: dot gap, line colour and width, dot colour and size, and its units. */
    public GridProperties(int padding, int lineColor, int lineWidth, int textColor, int textSize, int unitType) {
        this.padding = padding;
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
        this.textColor = textColor;
        this.textSize = textSize;
        this.unitType = unitType;
    }
}
