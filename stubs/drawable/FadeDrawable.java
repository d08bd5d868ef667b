// Stand-in for a library drawable that animates a fade, as TaskRunner's type 1 starts it.
package drawable;

import android.graphics.drawable.Drawable;

public abstract class FadeDrawable extends Drawable {
    public boolean animating;

    public void animate(boolean animating) {
        this.animating = animating;
    }
}
