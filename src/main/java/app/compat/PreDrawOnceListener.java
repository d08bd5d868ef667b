/*
 * install registers one listener for both pre-draw and attach state changes. observer keeps the
 * ViewTreeObserver the listener was added to and is refreshed on each attach. Both removal paths
 * fall back to the view's current observer when the stored one is no longer alive.
 */
package app.compat;

import android.view.View;
import android.view.ViewTreeObserver;

// Runs an action once, right before the view is next drawn, and then removes itself.
// If the view is detached first, the listener is removed without running the action.
public final class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

  public final View view;
  public final Runnable action;

  public ViewTreeObserver observer;

  public PreDrawOnceListener(View view, Runnable action) {
    this.view = view;
    this.observer = view.getViewTreeObserver();
    this.action = action;
  }

  public static void install(View view, Runnable action) {
    // The view is checked here so a null fails with a clear message before the constructor reads
    // its observer.
    if (view == null) {
      throw new NullPointerException("view == null");
    }
    final PreDrawOnceListener listener = new PreDrawOnceListener(view, action);
    view.getViewTreeObserver().addOnPreDrawListener(listener);
    view.addOnAttachStateChangeListener(listener);
  }

  @Override
  public boolean onPreDraw() {
    if (observer.isAlive()) {
      observer.removeOnPreDrawListener(this);
    } else {
      view.getViewTreeObserver().removeOnPreDrawListener(this);
    }
    view.removeOnAttachStateChangeListener(this);
    action.run();
    // Returning true lets the pending draw go ahead.
    return true;
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    observer = v.getViewTreeObserver();
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    if (observer.isAlive()) {
      observer.removeOnPreDrawListener(this);
    } else {
      view.getViewTreeObserver().removeOnPreDrawListener(this);
    }
    view.removeOnAttachStateChangeListener(this);
  }
}
