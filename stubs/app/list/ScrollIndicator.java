// Stand-in for RecyclerView's package-private FastScroller drawables, as ViewUpdateListener's kind 3 fades them.
package app.list;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ScrollIndicator {
    public Drawable thumbDrawable;
    public Drawable trackDrawable;
    public View hostView;
}
