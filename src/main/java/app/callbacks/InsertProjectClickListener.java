/*
 * Handles a click for an InsertProjectLayout. Action 0 asks the layout's select listener to reset,
 * when one is set. Any other action hides the layout's confirm button, which keeps its space in
 * the layout.
 */
package app.callbacks;

import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.InsertProjectLayout;

public final class InsertProjectClickListener implements View.OnClickListener {

    public final InsertProjectLayout layout;
    public final int action;

    public InsertProjectClickListener(InsertProjectLayout layout, int action) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case (0): {
                if (layout.selectListener != null) {
                    layout.selectListener.reset();
                }
                break;
            }
            default: {
                layout.confirmButton.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

}
