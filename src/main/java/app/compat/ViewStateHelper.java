/*
 * Static passthroughs that dispatch window insets to a view and read its state description,
 * returning the platform results as they are.
 */
package app.compat;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewStateHelper {

  public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
    return view.dispatchApplyWindowInsets(windowInsets);
  }

  public static CharSequence getStateText(View view) {
    return view.getStateDescription();
  }
}
