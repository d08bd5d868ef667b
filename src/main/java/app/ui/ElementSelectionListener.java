package app.ui;

/**
 * The activity that hosts the editor and the home screen (MainActivity).
 */
public interface ElementSelectionListener extends ToolbarActionListener {
}
