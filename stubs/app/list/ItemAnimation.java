// Stand-in for ItemTouchHelper's package-private recover animation, as ViewUpdateListener's kind 4 sets its progress.
package app.list;

public class ItemAnimation {
    public float progress;
}
