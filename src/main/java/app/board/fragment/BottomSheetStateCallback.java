/*
 * Reacts to bottom sheet slide and state events in one of two roles chosen by kind. With kind 0
 * the target is a BoardFragment: every state is copied into busyState, and state 4 hides the
 * sheet's panels, opens the selected element's editor when pendingSheetCollapse is set, clears
 * scrollPending and repaints the board. With any other kind the target is a
 * CustomBottomSheetBehaviour, and only slide offsets are stored in its dragOffset.
 */
package app.board.fragment;

import com.jallevex.logiccircuitsimulatorpro.ui.CustomBottomSheetBehaviour;

import element.CircuitElement;
import app.sheet.SheetCallback;

public final class BottomSheetStateCallback extends SheetCallback {
    /**
     * 0 selects the BoardFragment role and any other value the CustomBottomSheetBehaviour role;
     * target must match, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public BottomSheetStateCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreState(int state) {}

    @Override
    public final void onSlide(float offset) {
        switch (this.kind) {
            case 0:
                Float.isNaN(offset);
                return;
            default:
                ((CustomBottomSheetBehaviour) this.target).dragOffset = offset;
                return;
        }
    }

    @Override
    public final void onStateChanged(int state) {
        switch (this.kind) {
            case 0: {
                BoardFragment fragment = (BoardFragment) this.target;
                fragment.busyState = state;
                if (state == 4) {
                    // Children are hidden before the editor call below, so a panel that call makes
                    // visible is not hidden again by this loop.
                    for (int i = 0; i < fragment.elementSheetContainer.getChildCount(); i++) {
                        fragment.elementSheetContainer.getChildAt(i).setVisibility(8);
                    }
                    if (fragment.pendingSheetCollapse) {
                        fragment.pendingSheetCollapse = false;
                        CircuitElement selectedElement = fragment.boardView.getSelectedElement();
                        if (selectedElement != null) {
                            fragment.openElementEditor(selectedElement.getTypeIndex());
                        }
                    }
                    if (fragment.scrollPending) {
                        fragment.scrollPending = false;
                    }
                    fragment.boardView.invalidate();
                }
                return;
            }
            default:
                return;
        }
    }
}
