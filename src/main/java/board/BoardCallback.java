/*
 * Copies the playback state into the view's sound indicator and hands that indicator to the
 * simulation runner, which redraws the board.
 */
package board;

import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

/**
 * Tells the board view when its speaker tones start or stop.
 */
public final class BoardCallback {
    public final BoardView view;

    public BoardCallback(BoardView view) {
        this.view = view;
    }

    public void onPlaybackChanged(boolean playing) {
        BoardIndicator indicator = view.soundIndicator;
        // Repeated reports of the same state do nothing, so the runner starts only on a real
        // change.
        if (indicator.active != playing) {
            indicator.active = playing;
            view.simulationRunner.start(indicator);
        }
    }

    public void onActiveChanged(boolean active) {
        onPlaybackChanged(active);
    }
}
