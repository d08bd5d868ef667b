package app.compat;

import android.view.View;

/**
 * Utility class for internals for view accessibility access.
 */
public abstract class AccessibilityDelegateHelper {

  /**
   * Null when no delegate has been set on the view.
   */
  public static View.AccessibilityDelegate getDelegate(View view) {
    return view.getAccessibilityDelegate();
  }

}
