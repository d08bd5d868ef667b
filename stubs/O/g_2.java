// Stand-in for DrawerLayout's private drag callback state (O.g_2), as DispatchTask's kind 4 peeks a drawer with it.
package O;

import android.content.Context;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

public class g_2 {
    public Drawer k;
    public Helper i;
    public int h;

    public static class Drawer extends DrawerLayout {
        public boolean E;

        public Drawer(Context context) {
            super(context);
        }

        /**
         * Unlike DrawerLayout, which also resolves the requested gravity against the layout
         * direction, this compares the requested gravity's low three bits as passed.
         */
        public View f(int gravity) {
            for (int n = 0; n < getChildCount(); n++) {
                View child = getChildAt(n);
                int g = GravityCompat.getAbsoluteGravity(((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
                if ((g & 7) == (gravity & 7)) {
                    return child;
                }
            }
            return null;
        }

        public int h(View drawer) {
            return getDrawerLockMode(drawer);
        }

        public void d(View drawer) {
            closeDrawer(drawer);
        }
    }

    public static class Helper {
        public ViewDragHelper helper;
        public int o;

        public boolean s(View view, int left, int top) {
            return helper.smoothSlideViewTo(view, left, top);
        }
    }
}
