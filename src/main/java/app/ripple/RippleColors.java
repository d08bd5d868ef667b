package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

/**
 * Utility class for ColorStateList operations and convenience methods to determine the expected
 * color state behavior for the RippleDrawable.
 */
public abstract class RippleColors {
  public static final String TAG = RippleColors.class.getSimpleName();
  /**
   * State pair used to look up the color shown while an enabled view is pressed.
   */
  public static final int[] enabledPressedStates =
      new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

  /**
   * Returns the given ColorStateList, warning if its default color is transparent while its enabled
   * and pressed color is not. Uses transparent if no ColorStateList is given.
   */
  public static ColorStateList ensureNonTransparent(ColorStateList color) {
    if (color != null) {
      // Warn on older APIs when the default color is transparent but the enabled and pressed color is not.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
          && Color.alpha(color.getDefaultColor()) == Color.TRANSPARENT
          && Color.alpha(color.getColorForState(enabledPressedStates ,Color.TRANSPARENT)) != Color.TRANSPARENT) {
        // Only a warning: the color list is still returned unchanged.
        Log.w(
            TAG,
            "Use a non-transparent color for the default color as it will be used to finish"
                + " ripple animations.");
      }
      return color;
    }
    // Null input yields a transparent list, so this method never returns null.
    return ColorStateList.valueOf(Color.TRANSPARENT);
  }


    /** Returns whether the given state array is both enabled and in an active interacted state. */
    public static boolean isEnabledAndActive(int[] state) {
        boolean isEnabled = false;
        boolean isActiveInteractedState = false;

        // Order does not matter; any one of focused, pressed or hovered counts as active.
        for (int s : state) {
            if (s == android.R.attr.state_enabled) {
                isEnabled = true;
            } else if (s == android.R.attr.state_focused
                    || s == android.R.attr.state_pressed
                    || s == android.R.attr.state_hovered) {
                isActiveInteractedState = true;
            }
        }

        // An empty array gives false, as does an active state without enabled.
        return isEnabled && isActiveInteractedState;
    }
}
