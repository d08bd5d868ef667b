/*
 * Deferred UI reset for an EditorFragment: mode 0 clears the pressed state of statusContainer, and
 * any other mode hides hintPanel (8 is View.GONE).
 */
package app.ui;

public final class ViewStateRunnable implements Runnable {
    public final EditorFragment fragment;
    public final int mode;

    public ViewStateRunnable(EditorFragment editorFragment, int mode) {
        this.mode = mode;
        this.fragment = editorFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.statusContainer.setPressed(false);
                return;
            default:
                this.fragment.hintPanel.setVisibility(8);
                return;
        }
    }
}
