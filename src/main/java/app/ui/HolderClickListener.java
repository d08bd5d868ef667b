/*
 * Handles clicks on a recent-projects row. Kind 0 toggles the row's details open or shut and adds
 * or removes the row position in the fragment's pendingTasks. Any other kind opens a rename dialog
 * prefilled with the project's name. The adapter supplies both the owning fragment and the item
 * list, and the holder supplies the current position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import storage.CircuitFile;

public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final RecentsAdapter adapter;
    public final ExpandableViewHolder holder;

    public HolderClickListener(RecentsAdapter recentsAdapter, ExpandableViewHolder expandableViewHolder, int i) {
        this.kind = i;
        this.adapter = recentsAdapter;
        this.holder = expandableViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainFragment recentsFragment = (MainFragment) this.adapter.owner;
                ExpandableViewHolder expandableViewHolder = this.holder;
                // Zero top padding means the row is collapsed, so this click expands it. Its
                // position is added on expand and removed on collapse.
                if (expandableViewHolder.detailsContainer.getPaddingTop() == 0) {
                    expandableViewHolder.setExpanded(true);
                    recentsFragment.pendingTasks.add(expandableViewHolder.getPosition());
                    return;
                } else {
                    expandableViewHolder.setExpanded(false);
                    recentsFragment.pendingTasks.remove(expandableViewHolder.getPosition());
                    return;
                }
            default:
                int iPosition = this.holder.getPosition();
                // A negative position means the holder has no current adapter item, so the click
                // is ignored.
                if (iPosition >= 0) {
                    RecentsAdapter recentsAdapter = this.adapter;
                    MainFragment recentsFragment2 = (MainFragment) recentsAdapter.owner;
                    MaterialAlertDialogBuilder alertBuilderFactory = new MaterialAlertDialogBuilder(recentsFragment2.getContext());
                    View viewInflate = (ViewGroup) LayoutInflater.from(recentsFragment2.getContext()).inflate(R.layout.new_project, (ViewGroup) null);
                    EditText editText = (EditText) viewInflate.findViewById(R.id.name);
                    // The item is looked up by position at click time, so the dialog edits
                    // whichever project sits at that position now.
                    CircuitFile circuitFile = (CircuitFile) recentsAdapter.items.get(iPosition);
                    editText.setText(circuitFile.name);
                    alertBuilderFactory.setTitle(R.string.rename_item);
                    alertBuilderFactory.setView(viewInflate);
                    ((TextInputLayout) viewInflate.findViewById(R.id.text_input_layout)).setHint(recentsFragment2.getContext().getString(R.string.project_name));
                    // The confirm listener receives the edit field itself along with the file and
                    // its index, not the text as it is now.
                    alertBuilderFactory.setPositiveButton(R.string.rename, new DialogConfirmListener2(recentsAdapter, editText, circuitFile, iPosition, 0));
                    alertBuilderFactory.setNegativeButton(R.string.cancel, new NoOpClickListener2(2));
                    alertBuilderFactory.show();
                    return;
                }
                return;
        }
    }
}
