/*
 * Picks the scroll feedback implementation for a NestedScrollView once, at construction, and keeps
 * it in feedback, so callers use the same interface either way.
 */
package app.compat;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

import fallback.FallbackCallbacks;

public final class ScrollFeedbackHelper {

  public final ScrollFeedbackCallbacks feedback;

  public ScrollFeedbackHelper(NestedScrollView scrollView) {
    // The platform scroll feedback provider is only available from API 35.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      feedback = new ScrollFeedbackProviderApi35(scrollView);
    } else {
      feedback = new FallbackCallbacks(7);
    }
  }
}
