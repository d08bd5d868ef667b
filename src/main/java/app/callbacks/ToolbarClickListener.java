/*
 * Maps a toolbar button's index to one ToolbarActions call on the container's actions: 0 copy, 1
 * rename, 2 export, 3 delete, and any other value reset.
 */
package app.callbacks;

import com.jallevex.logiccircuitsimulatorpro.ui.ToolbarContainer;

public final class ToolbarClickListener implements android.view.View.OnClickListener {

    /**
     * Fixed per button at construction; any value outside 0 to 3 resets.
     */
    public final int index;
    public final ToolbarContainer toolbar;

    public ToolbarClickListener(ToolbarContainer toolbarContainer, int index) {
        this.index = index;
        this.toolbar = toolbarContainer;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0: 
                // The container's actions must be set before a click, or this throws
                // NullPointerException.
                this.toolbar.actions.onCopy();
                break;
            case 1: 
                this.toolbar.actions.onRename();
                break;
            case 2: 
                this.toolbar.actions.onExport();
                break;
            case 3: 
                this.toolbar.actions.onDelete();
                break;
            default: 
                this.toolbar.actions.onReset();
                break;
        }
    }
}
