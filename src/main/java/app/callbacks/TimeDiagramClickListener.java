/*
 * Routes the time diagram toolbar buttons by index to the layout's controller or its diagram view.
 * Index 0 resets, 1 selects the diagram, 2 exports, 3 toggles the grid, 4 and 5 zoom, and any
 * other index resets the view.
 */
package app.callbacks;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;

public final class TimeDiagramClickListener implements View.OnClickListener {

    /**
     * Values 6 and up, and negative values, reset the view.
     */
    public final int index;
    public final TimeDiagramLayout layout;

    public TimeDiagramClickListener(TimeDiagramLayout layout, int index) {
        this.index = index;
        this.layout = layout;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0: 
                this.layout.controller.reset();
                break;
            case 1: 
                TimeDiagramLayout layout = this.layout;
                // An empty diagram shows a long toast (duration 1) instead of being selected.
                if (layout.timeDiagram.entries.isEmpty()) {
                    android.widget.Toast.makeText(layout.getContext(), 2131755407, 1).show();
                } else {
                    layout.controller.selectTimeDiagram(layout.timeDiagram);
                }
                break;
            case 2: 
                this.layout.controller.exportDiagram();
                break;
            case 3: 
                this.layout.controller.toggleGrid();
                break;
            case 4: 
                // Index 4 passes true and index 5 passes false to the same zoom method.
                this.layout.diagramView.zoom(true);
                break;
            case 5: 
                this.layout.diagramView.zoom(false);
                break;
            default: 
                this.layout.controller.resetView();
                break;
        }
    }
}
