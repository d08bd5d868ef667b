/*
 * When run, smoothly scrolls a HorizontalScrollView left by offset pixels; for example, an offset
 * of 120 calls smoothScrollBy(-120, 0), and a negative offset scrolls right. Both modes do the
 * same thing.
 */
package app.ui;

import android.widget.HorizontalScrollView;

public final class SmoothScrollRunnable implements Runnable {
    public final int mode;
    public final HorizontalScrollView scrollView;
    public final int offset;

    public SmoothScrollRunnable(HorizontalScrollView horizontalScrollView, int offset, int mode) {
        this.mode = mode;
        this.scrollView = horizontalScrollView;
        this.offset = offset;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int offset = this.offset;
                this.scrollView.smoothScrollBy(-offset, 0);
                return;
            default:
                int offset2 = this.offset;
                this.scrollView.smoothScrollBy(-offset2, 0);
                return;
        }
    }
}
