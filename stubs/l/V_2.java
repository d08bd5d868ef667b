// Stand-in for AppCompat's package-private drop-down list view (l.V_2), as DispatchTask's kind 2 scrolls it.
package l;

import android.content.Context;
import android.widget.ListView;

public class V_2 extends ListView {
    public V_2(Context context) {
        super(context);
    }
}
