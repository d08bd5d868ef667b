package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jallevex.logiccircuitsimulatorpro.ui.CustomBottomSheetBehaviour;

/**
 * Bottom-sheet callback. Kind 0 follows the editor's sheet: status messages wait while it is
 * expanded, and once it is collapsed its panels are hidden and a panel that waited for the
 * collapse opens. Kind 1 hands the drag offset to a CustomBottomSheetBehaviour.
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final Object target;

    public SheetCallback(EditorFragment editor) {
        this(0, editor);
    }

    public SheetCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(View sheet, int state) {
        // Kind 1 reacts only to slides, so state changes are ignored for it.
        if (kind != 0) return;
        EditorFragment editor = (EditorFragment) target;
        // Every state is recorded here, not only the collapsed one.
        editor.statusMode = state;
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            // Panels are hidden first, so a panel opened below stays open.
            editor.hideAllPanels();
            // Shown once, then cleared, so the next collapse does not repeat it.
            if (editor.pendingStatus != null) {
                editor.statusText.setText(editor.pendingStatus);
                editor.pendingStatus = null;
            }
            // Both flags can be set at once. Element settings open first, then the insert panel.
            if (editor.sheetCollapsePending) {
                editor.sheetCollapsePending = false;
                editor.showElementSettings(editor.selectedElementKind());
            }
            if (editor.sheetExpandedPending) {
                editor.sheetExpandedPending = false;
                editor.showInsertProjectPanel();
            }
            editor.boardView.invalidate();
        }
    }

    @Override
    public void onSlide(View sheet, float offset) {
        if (kind == 1) {
            ((CustomBottomSheetBehaviour) target).dragOffset = offset;
        }
    }
}
