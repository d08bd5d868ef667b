package app.compat;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

/**
 * Converts platform insets for the wrapped listener and, below API R, asks for another apply pass
 * when they change.
 */
public final class InsetsApplyListener implements View.OnApplyWindowInsetsListener {

  public final View view;
  public final InputManager listener;
  /**
   * Null until the first dispatch.
   */
  public ExamplesTab lastInsets;

  public InsetsApplyListener(View view, InputManager listener) {
    this.view = view;
    this.listener = listener;
    this.lastInsets = null;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
    ExamplesTab windowInsets = ExamplesTab.fromPlatform(insets, v);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      ViewPlatformHelperC.onInsetsDispatched(insets, view);
      // Insets equal to the last ones are passed on without storing them or
      // requesting another apply pass.
      if (windowInsets.equals(lastInsets)) {
        return listener.onApplyInsets(v, windowInsets).toPlatform();
      }
    }
    // Stored on every path except the unchanged pre-R case.
    lastInsets = windowInsets;
    windowInsets = listener.onApplyInsets(v, windowInsets);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return windowInsets.toPlatform();
    }
    // Reading the field makes sure its class is initialized.
    WeakHashMap viewMap = ViewCompatHelper.viewMap;
    // Below API R, changed insets trigger a further apply request.
    WindowInsetsHelper.requestApplyInsets(v);
    return windowInsets.toPlatform();
  }
}
