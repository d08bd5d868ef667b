/*
 * Thin static wrappers that forward to platform accessibility, view configuration and velocity
 * tracker methods unchanged, so callers reach them through one class. No SDK version check is done
 * here, so that decision is left to callers.
 */
package app.compat;

import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class ViewPlatformHelper {

  public static AccessibilityNodeInfo.AccessibilityAction getActionScrollInDirection() {
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
  }

  public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo nodeInfo) {
    return nodeInfo.isAccessibilityDataSensitive();
  }

  public static CharSequence getContainerTitle(AccessibilityNodeInfo nodeInfo) {
    return nodeInfo.getContainerTitle();
  }

  /**
   * Writes the node's bounds into the given Rect instead of returning them, so the caller supplies
   * the Rect.
   */
  public static void getBoundsInWindow(AccessibilityNodeInfo nodeInfo, Rect boundsInWindow) {
    nodeInfo.getBoundsInWindow(boundsInWindow);
  }

  public static int getScaledMaxFlingVelocity(ViewConfiguration config, int source, int axis, int sign) {
    return config.getScaledMaximumFlingVelocity(source, axis, sign);
  }

  public static int getScaledMinFlingVelocity(ViewConfiguration config, int source, int axis, int sign) {
    return config.getScaledMinimumFlingVelocity(source, axis, sign);
  }

  public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
    return velocityTracker.getAxisVelocity(axis);
  }
}
