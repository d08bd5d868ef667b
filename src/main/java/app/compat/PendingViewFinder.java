/*
 * Finds the view that handles an unhandled key event by walking a view subtree depth first. Only
 * views present in viewMap are visited, and each view's children are tried before its own
 * listeners, so the deepest matching view wins.
 */
package app.compat;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class PendingViewFinder {

  public static final ArrayList pendingList = new ArrayList<>();
  public WeakReference ref;
  public WeakHashMap viewMap;
  public SparseArray tagMap;

  // Searches the view's subtree, last child first, for a view whose listeners handle the event.
  public final View findPendingView(View view, KeyEvent event) {
    // A null map, or a view missing from it, ends the search for that whole subtree.
    if (viewMap == null || !viewMap.containsKey(view) ) {
      return null;
    }
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      final int childCount = viewGroup.getChildCount();
      for (int i = childCount - 1; i >= 0; i--) {
        final View pendingChild = findPendingView(viewGroup.getChildAt(i), event);
        if (pendingChild != null) {
          return pendingChild;
        }
      }
    }
    final ArrayList tagList = (ArrayList) view.getTag(2131296886);
    if (tagList != null) {
      // The listeners stored under the tag are tried from the end of the list backward, and the
      // first one that returns true makes this view the result.
      for (int last = tagList.size() - 1; last >= 0; last--) {
        if (((ViewCompat.OnUnhandledKeyEventListenerCompat) tagList.get(last)).onUnhandledKeyEvent(view, event)) {
          return view;
        }
      }
    }
    return null;
  }
}
