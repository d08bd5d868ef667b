/*
 * Shows the terms screen by inflating fragment_terms and putting the styled text obtained for
 * terms.html into its message view. Back is reported as unhandled, and the host callbacks are
 * ignored.
 */
package app.ui;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevex.logiccircuitsimulatorpro.R;

public class TermsFragment extends BaseFragment {

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void setActivityCallback(ToolbarActionListener callback) {
    }

    @Override
    public final void setParentCallback(ElementSelectionListener callback) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_terms, container, false);
        // The text is built each time the view is created, and no copy is kept in the fragment.
        Spanned terms = android.support.v4.media.session.a_2.m(this.getContext(), "terms.html");
        ((TextView) view.findViewById(R.id.terms_message)).setText(terms);
        return view;
    }
}
