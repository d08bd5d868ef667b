// Stand-in for ItemTouchHelper's private drag-scroll state (b0.s_2), as DispatchTask's kind 20 scrolls the list while an item is dragged.
package b0;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class s_2 {
    public Selected c;
    public long A = Long.MIN_VALUE;
    public RecyclerView q;
    public Rect z;
    public float h;
    public float i;
    public float j;
    public float k;
    public final Scroll m = new Scroll();
    public Runnable r;
    public int moves;

    public static class Selected {
        public View a;
    }

    public static class Scroll {
        /**
         * Here the step grows linearly with the overflow and the elapsed time, while
         * ItemTouchHelper's callback shapes it with interpolators.
         */
        public int c(RecyclerView view, int size, int outOfBounds, long elapsedMs) {
            int direction = (int) Math.signum(outOfBounds);
            int step = Math.max(1, Math.min(Math.abs(outOfBounds), size) * Math.min(1000, (int) elapsedMs + 16) / 1000);
            return direction * step;
        }
    }

    public void m(Selected selected) {
        moves++;
    }
}
