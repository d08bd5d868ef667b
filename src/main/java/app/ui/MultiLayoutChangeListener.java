/*
 * A layout-change listener whose work depends on mode. Modes 0 and 1 restore an editor board's
 * saved scroll position once the board has a non-zero width, then unregister themselves so the
 * restore happens only once. Mode 2 throws a NullPointerException. Any other mode sizes and shifts
 * a SearchView's suggestion drop-down to line up with its anchor view, allowing for the drop-down
 * background's padding, the search plate's left padding, right-to-left layout and the icon space
 * of a view that is iconified by default.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import storage.CircuitFile;
import androidx.appcompat.widget.ViewUtils;

public final class MultiLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object target;

    public MultiLayoutChangeListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                EditorFragment editorFragment = (EditorFragment) this.target;
                // While the width is zero the listener stays registered and tries again on the
                // next layout pass.
                if (right - left > 0) {
                    CircuitFile circuitFile = editorFragment.projectData;
                    float xPosition = circuitFile.scrollX;
                    float yPosition = circuitFile.scrollY;
                    // A coordinate of 0 counts as nothing saved, so that axis keeps the board's
                    // current scroll.
                    if (xPosition != 0.0f) {
                        editorFragment.boardView.setScrollXModel(xPosition);
                    }
                    if (yPosition != 0.0f) {
                        editorFragment.boardView.setScrollYModel(yPosition);
                    }
                    // The listener is removed only after a pass with a non-zero width.
                    editorFragment.boardView.removeOnLayoutChangeListener(this);
                    break;
                }
                break;
            case 1:
                EditorFragment boardFragment = (EditorFragment) this.target;
                // Same one-shot restore as mode 0 (the twin editor screen's kind).
                if (right - left > 0) {
                    CircuitFile circuitFile2 = boardFragment.projectData;
                    float xPosition2 = circuitFile2.scrollX;
                    float yPosition2 = circuitFile2.scrollY;
                    if (xPosition2 != 0.0f) {
                        boardFragment.boardView.setScrollXModel(xPosition2);
                    }
                    if (yPosition2 != 0.0f) {
                        boardFragment.boardView.setScrollYModel(yPosition2);
                    }
                    boardFragment.boardView.removeOnLayoutChangeListener(this);
                    break;
                }
                break;
            case 2:
                throw null;
            default:
                SearchView searchView = (SearchView) this.target;
                AutoCompleteTextView autoCompleteTextView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                View dropDownAnchor = searchView.findViewById(autoCompleteTextView.getDropDownAnchor());
                // Anchor widths of 0 or 1 are skipped, and the work is left to a later layout
                // pass.
                if (dropDownAnchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.findViewById(androidx.appcompat.R.id.search_plate).getPaddingLeft();
                    Rect rect = new Rect();
                    boolean layoutDirectionFromText = ViewUtils.isLayoutRtl(searchView);
                    // Extra width for the search icon, summed from two dimension resources, is
                    // added only when the view is iconified by default.
                    int dimensionPixelSize = searchView.isIconfiedByDefault() ? resources.getDimensionPixelSize(2131099689) + resources.getDimensionPixelSize(2131099690) : 0;
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // Left-to-right example: plate padding 16, background padding left 8 and icon
                    // space 40 give an offset of 16 - (8 + 40) = -32. Right-to-left layouts use
                    // -rect.left alone.
                    autoCompleteTextView.setDropDownHorizontalOffset(layoutDirectionFromText ? -rect.left : paddingLeft - (rect.left + dimensionPixelSize));
                    // For example, anchor width 300, background paddings 8 and 8, icon space 40
                    // and plate padding 16 give 300 + 8 + 8 + 40 - 16 = 340.
                    autoCompleteTextView.setDropDownWidth(dropDownAnchor.getWidth() + rect.left + rect.right + dimensionPixelSize - paddingLeft);
                    break;
                }
                break;
        }
    }
}
