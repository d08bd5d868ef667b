/*
 * Implements the scroll feedback callbacks by forwarding each call, with its arguments unchanged,
 * to a platform ScrollFeedbackProvider made for the given scroll view.
 */
package app.compat;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackProviderApi35 implements ScrollFeedbackCallbacks {

  public final ScrollFeedbackProvider provider;

  public ScrollFeedbackProviderApi35(NestedScrollView scrollView) {
    // The provider is created once per instance and reused for every later call.
    provider = ScrollFeedbackProvider.createProvider(scrollView);
  }

  @Override
  public void onScrollProgress(
      int scrollConsumed, int totalScrollDistance, int axis, int motionEventClassification) {
    provider.onScrollProgress(
        scrollConsumed, totalScrollDistance, axis, motionEventClassification);
  }

  @Override
  public void onScrollLimit(
      int totalScrollDistance, int axis, int motionEventClassification, boolean isStart) {
    provider.onScrollLimit(totalScrollDistance, axis, motionEventClassification, isStart);
  }
}
