package app.model;

/**
 * One row of the examples list: its title, description and icon, and the layout of the detail
 * view shown when the row is expanded.
 */
public final class ItemInfo {
    public final int title;
    public final int description;
    public final int iconRes;
    /**
     * All four are resource ids: two strings, a drawable and a layout.
     */
    public final int layoutId;

    public ItemInfo(int title, int description, int iconRes, int layoutId) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.layoutId = layoutId;
    }
}
