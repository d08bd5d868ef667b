/*
 * Static passthroughs for dispatching, applying and requesting window insets on a view.
 */
package app.compat;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

  public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets){
    // Reading the field makes sure its class is initialized.
    int mode = InsetsDispatchConfig.mode;
    return view.dispatchApplyWindowInsets(windowInsets);
  }

  public static WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
    // Calls only the view's own onApplyWindowInsets, unlike dispatchInsets, which goes through the
    // view's listener if one is set and, for a view group, also reaches its children.
    return view.onApplyWindowInsets(windowInsets);
  }

  public static void requestApplyInsets(View view){
    view.requestApplyInsets();
  }
}
