// Stand-in for RecyclerView's package-private view-bounds callback, as TaggedDelegate implements it.
package recycler;

import android.view.View;

public interface InfoViewHolder {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
