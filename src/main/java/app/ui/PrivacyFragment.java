/*
 * Fragment that shows privacy text: onCreateView inflates a layout, builds styled text from the
 * helper given the context and the name privacy.html, and puts it in a TextView. The callback
 * setters ignore their arguments, and onBackPressed returns false.
 */
package app.ui;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PrivacyFragment extends BaseFragment {
    @Override
    public final void setParentCallback(ElementSelectionListener callback) {
    }

    @Override
    public final void setActivityCallback(ToolbarActionListener callback) {
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493040, container, false);
        Spanned spanned = android.support.v4.media.session.a_2.m(getContext(), "privacy.html");
        TextView textView = view.findViewById(2131296721);
        textView.setText(spanned);
        return view;
    }
}
