package app.callbacks;

import model.LabelGroup;

/**
 * Interface to communicate time diagram list actions
 */
public interface TimeDiagramListController {

    /**
     * Called with the group chosen from a list row's menu.
     */
    void selectTimeDiagram(final LabelGroup group);

    void refreshList();

    /** The list's button: leaves the list for a new diagram. */
    void onClose();
}
