package app.theme;

/**
 * One tutorial in the tutorial lists: its id (theme), icon, title and description, and the help
 * video that goes with it (-1 for none).
 */
public final class ThemeItem {
    public final int theme;
    public final int iconRes;
    public final int titleRes;
    public final int descriptionRes;
    /**
     * -1 means no help video, so check it before using the value.
     */
    public final int video;

    public ThemeItem(int theme, int iconRes, int titleRes, int descriptionRes, int video) {
        this.theme = theme;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.video = video;
    }
}
