/*
 * Defines the callbacks a scroll container uses to report scroll progress and scroll-limit hits,
 * so the feedback source can differ by platform.
 */
package app.compat;

public interface ScrollFeedbackCallbacks {

  void onScrollProgress(
      int scrollConsumed, int totalScrollDistance, int axis, int motionEventClassification);

  void onScrollLimit(
      int totalScrollDistance, int axis, int motionEventClassification, boolean isStart);
}
