package board;

import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

/**
 * Hands the board view to the parts that redraw it or switch its indicators.
 */
public final class BoardUndoListener {
    public final BoardView board;

    public BoardUndoListener(BoardView board) {
        // Keeps the view it was given.
        this.board = board;
    }
}
