// Stand-in for a Play services ads internal value type that AppInfoDataSource reads as OpenProjectTask.defaultShape.
package app.project;

public class RectShape {
}
