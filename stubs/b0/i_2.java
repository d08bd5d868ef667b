// Stand-in for RecyclerView's package-private FastScroller fade state (b0.i_2), as DispatchTask's kind 19 hides it.
package b0;

import android.animation.ValueAnimator;

public class i_2 {
    public final ValueAnimator z = ValueAnimator.ofFloat(0f, 1f);
    public int A;
}
