// Stand-in for AppCompat's package-private DropDownListView (its hover-resolve runnable), as TaskRunner's type 2 clears it.
package widget;

import android.content.Context;
import android.widget.ListView;

public class GlobalLayoutListener extends ListView {
    public Runnable resolveHoverRunnable;

    public GlobalLayoutListener(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
