package app.callbacks;

import app.timediagram.LabelGroup;

/**
 * Interface to communicate time diagram list actions
 */
public interface TimeDiagramListController {

    void selectTimeDiagram(final LabelGroup group);

    void refreshList();
}
