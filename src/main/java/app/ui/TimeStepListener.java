package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.util.AppUtils;
import app.versions.registry.TaggedDelegate;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;

/**
 * A posted step chosen by kind. 1: open the pricing screen of MainActivity with the reason string
 * in value, when billing has listed the products. 3 and 5: fit the column count of the tutorial
 * lists (TutorialFragment's and the tutorials tab's) to the width in value.
 */
public final class TimeStepListener implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public TimeStepListener(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                MainActivity activity = (MainActivity) target;
                // With no session or an empty product list, nothing opens.
                if (AppUtils.sessionMap != null && !AppUtils.getSkuDetailsList(AppUtils.sessionMap).isEmpty()) {
                    activity.showPricing(value);
                }
                return;
            }
            case 3: {
                ProgressListenerAdapter sizes = (ProgressListenerAdapter) target;
                fitColumns((GridLayoutManager) sizes.listeners, value, sizes.mask);
                return;
            }
            // Kind 5, and any other kind but 1 and 3, ends here.
            default: {
                RecentsPanel2 panel = (RecentsPanel2) ((TaggedDelegate) target).payload;
                fitColumns((GridLayoutManager) panel.recentsList.getLayoutManager(), value, panel.spacing);
            }
        }
    }

    /**
     * Columns are the width divided by the item size, at least 1. An item size of 0 counts as 1.
     * For example, 1000 / 300 gives 3, and 200 / 300 gives 1.
     */
    private static void fitColumns(GridLayoutManager layoutManager, int width, int itemSize) {
        int columns = Math.max(1, width / Math.max(1, itemSize));
        // The manager is only changed when the count differs.
        if (layoutManager.getSpanCount() != columns) {
            layoutManager.setSpanCount(columns);
        }
    }
}
