/*
 * Hides the soft keyboard once the watched view loses focus, using the window token of the view
 * stored at construction rather than the one passed to the callback; it does nothing while the
 * owner fragment has no activity or the input service is missing.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public final class KeyboardHideListener
implements View.OnFocusChangeListener {
    public final EditorFragment owner;
    public final View view;

    public KeyboardHideListener(EditorFragment editorFragment, View view) {
        this.owner = editorFragment;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View focusedView, boolean bl) {
        if (!bl) {
            Fragment fragment = this.owner;
            if (fragment.getActivity() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager)fragment.getActivity().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
                }
            }
        }
    }
}
