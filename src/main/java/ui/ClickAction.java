package ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.MainFragment;

/**
 * Kinds 0 and 1 are the zoom steps of MainActivity's main menu, which close the menu like its reset
 * entry; kind 2 is the "more apps" row of the home screen, which opens the store.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                ((View) target).setVisibility(View.GONE);
                return;
            default:
                MainFragment fragment = (MainFragment) target;
                // A fragment with no activity cannot start an activity, since startActivity then
                // throws IllegalStateException.
                if (fragment.getActivity() == null) {
                    return;
                }
                try {
                    // Without an app for market links, ActivityNotFoundException is caught and the
                    // tap does nothing.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=electronics")));
                } catch (ActivityNotFoundException ignored) {
                }
        }
    }
}
