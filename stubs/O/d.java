// Stand-in for DrawerLayout's layout params with their package-private peeking flag (O.d), as DispatchTask's kind 4 sets it.
package O;

import androidx.drawerlayout.widget.DrawerLayout;

public class d extends DrawerLayout.LayoutParams {
    public boolean c;

    public d(int width, int height) {
        super(width, height);
    }
}
