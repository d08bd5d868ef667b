/*
 * Click handler that, on a tap, asks the activity hosting the given tutorial fragment to perform
 * its back action, and does nothing once the fragment has no activity.
 */
package app.board.fragment;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final TutorialFragment owner;

    public BackClickListener(TutorialFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same thing, so the listener behaves identically for every kind
        // value, including the 0 and 1 that TutorialFragment passes.
        switch (this.kind) {
            case 0: {
                androidx.activity.d host = this.owner.getActivity();
                if (host != null) {
                    host.onBackPressed();
                }
                break;
            }
            default: {
                androidx.activity.d host2 = this.owner.getActivity();
                if (host2 != null) {
                    host2.onBackPressed();
                    break;
                } else {
                    break;
                }
            }
        }
    }
}
