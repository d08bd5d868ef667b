/*
 * Fits a model-space rectangle into a BoardView once the view is first laid out with a usable
 * size. The callback derives a clamped board scale from the view size minus the dialog panel's
 * height, scrolls the rectangle to the top-left with margins, centres any axis that has room left,
 * and then unregisters itself.
 */
package app.callbacks;

import android.graphics.RectF;
import android.view.View;

import com.jallevex.logiccircuitsimulatorpro.ui.CircuitExploreDialog;
import com.jallevex.logiccircuitsimulatorpro.view.BoardView;

public final class BoardFitLayoutListener implements android.view.View.OnLayoutChangeListener {

    public final CircuitExploreDialog dialog;
    /**
     * Model rectangle whose top lies above its bottom, so its height is top minus bottom.
     */
    public final RectF bounds;
    public final BoardView board;

    public BoardFitLayoutListener(CircuitExploreDialog circuitExploreDialog, RectF rectF, BoardView boardView) {
        this.dialog = circuitExploreDialog;
        this.bounds = rectF;
        this.board = boardView;
    }

    // Scales and scrolls the board so the bounds fit the view once it has a size
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int viewWidthPx = right - left;
        RectF bounds = this.bounds;
        float boundsHeight = bounds.top - bounds.bottom;
        // A zero-width view or an empty or inverted rectangle skips the fit and keeps the listener
        // registered for the next layout.
        if (viewWidthPx > 0 && bounds.width() > 0.0f && boundsHeight > 0.0f) {
            int panelHeight = this.dialog.panel.getMeasuredHeight();
            int viewHeightPx = bottom - top - panelHeight;
            float viewWidth = viewWidthPx;
            float availableWidth = 0.98f * viewWidth;
            float widthScale = availableWidth / bounds.width();
            float viewHeight = viewHeightPx;
            float availableHeight = 0.96f * viewHeight;
            // Takes the tighter fit and divides by 0.1, the factor later lines apply to the scale.
            // Example: bounds 4900 by 1000 in a 1000 px wide view give 980 / 4900 = 0.2; the
            // height becomes 200, which fits in 960, so the scale is 2.0.
            float scale = (boundsHeight * widthScale > availableHeight ? availableHeight / boundsHeight : widthScale) / 0.1f;
            if (scale < 0.3f) {
                scale = 0.3f;
            } else if (scale > 4.5f) {
                scale = 4.5f;
            }
            this.board.setScale(scale);
            this.board.setScrollXModel(bounds.left);
            this.board.setScrollYModel(bounds.top);
            this.board.scrollBy(0, -viewHeightPx - panelHeight);
            this.board.scrollBy(-((int) (viewWidth * 0.02f)), ((int) (viewHeight * 0.04f)));
            if (bounds.width() * scale * 0.1f < availableWidth) {
                this.board.scrollBy(-((int) ((availableWidth - bounds.width() * (scale * 0.1f)) / 2.0f)), 0);
            }
            // In that example the height is 200 < 960, so the board scrolls by (960 - 200) / 2 =
            // 380.
            if (scale * boundsHeight * 0.1f < availableHeight) {
                this.board.scrollBy(0, ((int) ((availableHeight - scale * 0.1f * boundsHeight) / 2.0f)));
            }
            // Removed only after a successful fit, so the fit runs once.
            this.board.removeOnLayoutChangeListener(this);
        }
    }
}
