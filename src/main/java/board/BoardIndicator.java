package board;

import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

import tasks.Task;

/**
 * Whether the board's vibration (kind 0), flashlight (1) or sound (2) output is on; run by the
 * simulation runner, it redraws the board.
 */
public final class BoardIndicator implements Task {
    public final BoardView view;
    public final int kind;
    public boolean active;

    public BoardIndicator(BoardView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public String getId() {
        // "indicator0" to "indicator2": one id per kind.
        return "indicator" + kind;
    }

    @Override
    public void run() {
        // Only redraws; what the board shows comes from the active field.
        view.invalidate();
    }
}
