package listeners;

import android.widget.CompoundButton;

import com.jallevex.logiccircuitsimulatorpro.ui.TextSetup;
import com.jallevex.logiccircuitsimulatorpro.ui.TimeDiagramLayout;

import model.LabelGroup;

/**
 * Switch listener by kind: 2 picks TextSetup's inside or outside preview, 3 marks the pins of the
 * open timing diagram on the board, 4 does the same for a diagram of the list.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 2: {
                TextSetup setup = (TextSetup) target;
                // Refreshes only when the setting really changes, so a repeated callback with the
                // same state does not redraw.
                if (setup.showSecondary != checked) {
                    setup.showSecondary = checked;
                    setup.refresh();
                }
                return;
            }
            case 3: {
                LabelGroup diagram = ((TimeDiagramLayout) target).timeDiagram;
                // With no diagram open, the switch changes nothing.
                if (diagram != null) {
                    diagram.showPins = checked;
                }
                return;
            }
            // Kind 4 and any other kind land here, so the target must be a LabelGroup.
            default:
                ((LabelGroup) target).showPins = checked;
        }
    }
}
