// Stand-in for an accessibility view command, as TaggedDelegate implements it.
package app.dispatch;

import android.view.View;

public interface DispatchTarget {
    boolean perform(View view);
}
