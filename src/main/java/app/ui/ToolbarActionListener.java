package app.ui;

/**
 * The activity whose toolbar actions the screens call (MainActivity).
 */
public interface ToolbarActionListener {
}
