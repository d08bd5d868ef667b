/*
 * Actions that the time diagram screen asks its host to perform.
 */
package app.callbacks;

import model.LabelGroup;

public interface TimeDiagramController {

    public void reset();

    public void resetView();

    public void selectTimeDiagram(LabelGroup group);

    public void toggleGrid();

    public void exportDiagram();
}
