package app.ui;

import app.host.HostActivity;
import util.BoolArrays;

/**
 * Posted when the editor switches tools: shows the help video of the tool in mode (2 multiple
 * selection, 3 interaction) unless the user turned it off.
 */
public final class ProgressRunnable implements Runnable {
    public final EditorFragment editor;
    public final int kind;
    /**
     * Set after construction, before posting. 2 is multiple selection, 3 interaction.
     */
    public int mode;

    public ProgressRunnable(EditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing happens if the editor has left its activity by the time this runs.
        HostActivity activity = editor.getHostActivity();
        if (activity != null) {
            BoolArrays.showDialog(activity, mode, null);
        }
    }
}
