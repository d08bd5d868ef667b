/*
 * Scrolls the given ScrollView back to its top-left corner when run; both mode values do the same.
 */
package app.ui;

import android.widget.ScrollView;

public final class ScrollToTopTask implements Runnable {
   public final int mode;
   public final ScrollView scrollView;

   public ScrollToTopTask(ScrollView scrollView, int mode) {
      this.mode = mode;
      this.scrollView = scrollView;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            this.scrollView.scrollTo(0, 0);
            break;
         default:
            this.scrollView.scrollTo(0, 0);
      }

   }
}
