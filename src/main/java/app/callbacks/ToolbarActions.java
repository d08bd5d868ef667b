/*
 * Copy, delete, export, rename and reset actions offered by a toolbar.
 */
package app.callbacks;

public interface ToolbarActions {

    public void onCopy();

    public void onDelete();

    public void onExport();

    public void onRename();

    public void onReset();
}
