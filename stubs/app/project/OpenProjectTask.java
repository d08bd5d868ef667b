// Stand-in for the Play services ads internal holder of a shared default value, as AppInfoDataSource reads it.
package app.project;

public class OpenProjectTask {
    public static final RectShape defaultShape = new RectShape();
}
