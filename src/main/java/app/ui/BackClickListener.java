/*
 * Click handler that sends a back press to the tutorial fragment's host activity; kind 0 and other
 * kinds behave the same.
 */
package app.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
   /**
    * TutorialFragment passes 0 for the list screen's back button and 1 for a tutorial view's back
    * button.
    */
   public final int kind;
   public final TutorialFragment fragment;

   public BackClickListener(TutorialFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            androidx.activity.ComponentActivity activity = this.fragment.getHostActivity();
            // With no host activity the click is ignored.
            if (activity != null) {
               activity.onBackPressed();
            }
            break;
         default:
            androidx.activity.ComponentActivity hostActivity = this.fragment.getHostActivity();
            if (hostActivity != null) {
               hostActivity.onBackPressed();
            }
      }

   }
}
