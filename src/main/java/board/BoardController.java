package board;

import app.circuit.ToolMode;
import hit.InnerLink;

/**
 * What the screen holding a board view hears from it.
 */
public interface BoardController {
    /** An edit was made. */
    void onChanged();

    /** An edit was undone. */
    void onUndoChanged();

    /** An edit was redone. */
    void onHistoryChanged();

    /**
     * The mode left comes first, then the mode entered.
     */
    void onModeChanged(ToolMode previous, ToolMode current);

    /** A pin was picked in SELECT_IO mode. */
    void onIoSelected(InnerLink pin);

    /**
     * A link was created.
     */
    void onLinkCreated();

    /** An element that listens to the microphone was added. */
    void onReaderAdded();

    /** The last clock or timer was removed. */
    void onTickableRemoved();

    /** The selection changed. */
    void hide();

    /** The flashlight went on. */
    void show();

    /** The simulation speed changed. */
    void refresh();
}
