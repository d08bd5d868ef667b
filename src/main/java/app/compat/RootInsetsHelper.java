/*
 * Wraps a view's root window insets in the app's insets type and fills in their root data, and
 * also passes scroll indicator settings straight to the view.
 */
package app.compat;

import android.view.View;
import android.view.WindowInsets;

public abstract class RootInsetsHelper {

  public static ExamplesTab getRootInsets(View view) {
    WindowInsets rootWindowInsets = view.getRootWindowInsets();
    // This is null when the view is not attached and so has no root insets.
    if (rootWindowInsets == null) {
      return null;
    }
    ExamplesTab insets = ExamplesTab.fromPlatform(rootWindowInsets, null);
    // Give the insets themselves as root insets and the view's root view.
    LabelClickListener listener = insets.impl;
    listener.setRootInsets(insets);
    listener.setRootView(view.getRootView());
    return insets;
  }

  public static void applyScrollIndicators(View view, int top, int bottom){
    view.setScrollIndicators(top, bottom);
  }
}
