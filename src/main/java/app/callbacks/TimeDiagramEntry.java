package app.callbacks;

/**
 * A numbered row of TimeDiagramAdapter: its text and icon.
 */
public final class TimeDiagramEntry {
    public final String title;
    /**
     * A drawable resource id, shown with the title.
     */
    public final int iconRes;

    public TimeDiagramEntry(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
