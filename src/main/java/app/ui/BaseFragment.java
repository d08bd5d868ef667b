package app.ui;

import android.content.Context;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import app.host.HostActivity;

/**
 * Base of the app's screens: their activity and context, and the back and key events
 * MainActivity hands on.
 */
public abstract class BaseFragment extends Fragment {
    public HostActivity getHostActivity() {
        // Throws ClassCastException if the host is not a HostActivity, and returns null while
        // detached.
        return (HostActivity) getActivity();
    }

    public Context getAppContext() {
        // Null while the fragment is not attached.
        return getContext();
    }

    /** Returns true when the screen used the back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    public void onKeyEvent(boolean up, KeyEvent event) {
    }

    /** MainActivity hands itself to each screen it opens. */
    public void setActivityCallback(ToolbarActionListener callback) {
    }

    public void setParentCallback(ElementSelectionListener callback) {
    }

    /** Brings the premium header of the screen up to date. */
    public void refreshHeader() {
    }
}
