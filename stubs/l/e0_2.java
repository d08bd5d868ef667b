// Stand-in for the private popup state of AppCompat's ListPopupWindow (l.e0_2), as ActionTouchListener's popup-touch role reads it.
package l;

import android.os.Handler;
import android.widget.PopupWindow;

public class e0_2 {
    public Runnable E;
    public Handler I;
    public PopupWindow M;
}
