/*
 * A RelativeLayout subclass that adds only a Context constructor.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

public final class NativeContainerLayout extends RelativeLayout {
    public NativeContainerLayout(Context c) {
        super(c);
    }
}
