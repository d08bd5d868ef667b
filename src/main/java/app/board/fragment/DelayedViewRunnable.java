/*
 * Performs one delayed view change on a BoardFragment, picked by action: 0 shows dialog 8 through
 * BoolArrays when h() yields an activity, 1 releases the pressed look of the message bar, and any
 * other value hides the params panel.
 */
package app.board.fragment;

import util.BoolArrays;
import app.host.HostActivity;

public final class DelayedViewRunnable implements Runnable {
    public final int action;
    public final BoardFragment host;

    public DelayedViewRunnable(BoardFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                HostActivity activity = this.host.h();
                if (activity != null) {
                    BoolArrays.showDialog(activity, 8, null);
                }
                return;
            }
            case 1:
                this.host.messageBar.setPressed(false);
                return;
            default:
                this.host.paramsPanel.setVisibility(8);
                return;
        }
    }
}
