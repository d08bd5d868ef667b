// Stand-in for the window-insets listener interface (AndroidX core's OnApplyWindowInsetsListener), as TaggedDelegate implements it.
package app.api.calls;

import androidx.core.view.OnApplyWindowInsetsListener;

public interface ApiCall extends OnApplyWindowInsetsListener {
}
