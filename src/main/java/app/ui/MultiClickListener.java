/*
 * One click listener class whose behaviour depends on mode. Modes 0 and 5 toggle an
 * EditorFragment's top controls and swap the caption of the clicked text view; mode 1 posts an
 * ActionRunnable to run after 600 ms; modes 3 and 7 open a recent project by file name; mode 4
 * hides a message view and raises a shown-message counter; mode 6 asks the editor for its scroll
 * hint; mode 9 hands a project to an InsertProjectLayout's select listener; any other mode opens
 * an upload dialog. Modes 2 and 8 do nothing. owner and subject are cast according to the mode, so
 * their types must match the mode they are passed with.
 */
package app.ui;

import app.host.HostActivity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dispatch2.ActionRunnable;
import app.callbacks.ItemListAdapter;
import app.callbacks.ProjectListener;
import app.callbacks.RequestCallback;
import app.projects.ProjectCatalog;
import com.jallevex.logiccircuitsimulatorpro.ui.InsertProjectLayout;
import com.jallevex.logiccircuitsimulatorpro.ui.UploadDialog;
import com.jallevex.logiccircuitsimulatorpro.ui.UploaderLayout;
import com.google.android.gms.internal.ads.Qb;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import storage.CircuitFile;

public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object subject;

    public MultiClickListener(int mode, Object owner, Object subject) {
        this.mode = mode;
        this.owner = owner;
        this.subject = subject;
    }

    /**
     * Builds the mode 4 listener, with the message view as subject and the activity as owner.
     */
    public MultiClickListener(View view, HostActivity hostActivity) {
        this.mode = 4;
        this.subject = view;
        this.owner = hostActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TextView textView = (TextView) this.subject;
                EditorFragment editorFragment = (EditorFragment) this.owner;
                // Visibility 0 is VISIBLE and 8 is GONE; the caption resource is switched to match
                // the new state.
                if (editorFragment.topControls.getVisibility() == 0) {
                    editorFragment.topControls.setVisibility(8);
                    textView.setText(2131755193);
                    return;
                }
                editorFragment.topControls.setVisibility(0);
                textView.setText(2131755097);
                return;
            case 1:
                ((View) this.subject).postDelayed(new ActionRunnable(5, this), 600L);
                return;
            case 2:
                return;
            case 3:
                CircuitFile circuitFile = (CircuitFile) this.subject;
                ((MainFragment) ((RecentsAdapter) this.owner).owner).openProject(circuitFile.fileName, true);
                return;
            case 4:
                View messageView = (View) this.subject;
                messageView.setVisibility(8);
                HostActivity hostActivity = (HostActivity) this.owner;
                // ProjectCatalog.selectedId caches the counter, so preferences are read only while
                // it is null. For example, a stored value of 2 with no cache gives 3, which is
                // then both saved and cached.
                Integer num = ProjectCatalog.selectedId;
                int intValue = (num != null ? num : Integer.valueOf(hostActivity.getPreferences(0).getInt("show_shared_msg", 0))).intValue();
                Integer newCount = Integer.valueOf(intValue + 1);
                SharedPreferences preferences = hostActivity.getPreferences(0);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putInt("show_shared_msg", newCount.intValue());
                edit.apply();
                ProjectCatalog.selectedId = newCount;
                return;
            case 5:
                TextView textView2 = (TextView) this.subject;
                EditorFragment boardFragment = (EditorFragment) this.owner;
                if (boardFragment.topControls.getVisibility() == 0) {
                    boardFragment.topControls.setVisibility(8);
                    textView2.setText(2131755193);
                    return;
                }
                boardFragment.topControls.setVisibility(0);
                textView2.setText(2131755097);
                return;
            case 6:
                View hintAnchor = (View) this.subject;
                EditorFragment.maybeShowScrollHint((EditorFragment) this.owner, hintAnchor);
                return;
            case 7:
                CircuitFile circuitFile2 = (CircuitFile) this.subject;
                ((MainFragment) ((RecentsAdapter) this.owner).owner).openProject(circuitFile2.fileName, true);
                return;
            case 8:
                return;
            case 9:
                // If no select listener is set, the click is ignored.
                ProjectListener markerListener = ((InsertProjectLayout) ((ItemListAdapter) this.owner).host).selectListener;
                if (markerListener != null) {
                    markerListener.onSelect((CircuitFile) this.subject);
                    return;
                }
                return;
            default:
                // The upload listener's value is cast to MainFragment, which provides the context
                // for the builder and the inflated UploadDialog.
                RequestCallback callback = ((UploaderLayout) ((ItemListAdapter) this.owner).host).uploadListener;
                if (callback != null) {
                    CircuitFile circuitFile3 = (CircuitFile) this.subject;
                    MainFragment mainFragment = (MainFragment) ((RequestCallback) callback).value;
                    MaterialAlertDialogBuilder alertBuilderFactory = new MaterialAlertDialogBuilder(mainFragment.getContext());
                    UploadDialog uploadDialog = (UploadDialog) LayoutInflater.from(mainFragment.getContext()).inflate(2131493082, null);
                    alertBuilderFactory.setTitle(circuitFile3.name);
                    alertBuilderFactory.setView(uploadDialog);
                    Dialog dialog = alertBuilderFactory.create();
                    // Touches outside the dialog do not close it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    uploadDialog.setListener(new Qb(mainFragment, dialog, uploadDialog, circuitFile3));
                    return;
                }
                return;
        }
    }
}
