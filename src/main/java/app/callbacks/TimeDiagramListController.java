package app.callbacks;

import model.LabelGroup;

/**
 * Interface to communicate time diagram list actions
 */
public interface TimeDiagramListController {

    void selectTimeDiagram(final LabelGroup group);

    void refreshList();
}
