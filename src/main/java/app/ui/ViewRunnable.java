package app.ui;

import android.view.View;

/**
 * A delayed view step; kind 0 hides the view once its fade-out has ended.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // GONE, so the hidden view takes no layout space. Other kinds do nothing.
            view.setVisibility(View.GONE);
        }
    }
}
