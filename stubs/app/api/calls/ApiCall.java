// Stand-in for the window-insets listener interface, as TaggedDelegate implements it with AndroidX WindowInsetsCompat.
package app.api.calls;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface ApiCall {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
