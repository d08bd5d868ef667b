/*
 * Holds several unrelated home-screen callbacks in one class and picks the behaviour by which
 * interface method is called. The cast inside each method must match the value given for that
 * kind. The profile-editor methods go through AvatarPicker to its host MainFragment. The download
 * result climbs from the button's dispatcher through the explore listener's adapter to the tab,
 * which supplies the Snackbar anchor.
 */
package app.callbacks;

import android.view.View;

import app.dispatch2.ActionRunnable;
import app.ui.AvatarPicker;
import app.ui.CircuitExploreClickListener;
import app.ui.ClickDispatcher3;
import app.ui.ExploreTab;
import app.ui.MainFragment;
import app.ui.RecentsPanel;
import app.util.AppUtils;

import com.google.android.material.snackbar.Snackbar;
import com.jallevex.logiccircuitsimulatorpro.R;

import storage.ErrorListener;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Home-screen callbacks chosen by kind; value is what each works on. 3: the uploader's owner
 * (MainFragment). 4: the profile editor's buttons (AvatarPicker of MainFragment). 5: the recents
 * list's width, which makes the empty view follow the list (RecentsPanel). 6: the result of copying
 * a gallery project into my projects (ClickDispatcher3 of the download button).
 */
public final class RequestCallback implements SelectionListener, EditProfileCallback, ErrorListener {
    public final int kind;
    public final Object value;

    public RequestCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Ignores the width. It queues action 17 on the list's message queue, so the action runs after
     * the current layout work has finished.
     */
    @Override
    public void onSelect(int width) {
        ((RecentsPanel) value).recentsList.post(new ActionRunnable(17, this));
    }

    @Override
    public void onCancel() {
        AvatarPicker picker = (AvatarPicker) value;
        // Reloads the saved profile, which drops any unsaved name or avatar edits before the
        // editor fades out.
        picker.loadProfile();
        AvatarPicker.fadeOutAndUnlockAlt(picker);
    }

    @Override
    public void onConfirm() {
        AvatarPicker picker = (AvatarPicker) value;
        MainFragment fragment = (MainFragment) picker.host;
        // With no activity, nothing is saved and the editor stays open, because the fade-out below
        // is skipped.
        if (fragment.getActivity() == null) {
            return;
        }
        String name = picker.dialog.getName();
        // Preference mode 0 is private to the app. The static copy keeps in-memory readers in step
        // without reading preferences again.
        fragment.getActivity().getPreferences(0).edit().putString("username", name).apply();
        AppUtils.username = name;
        // The avatar is written only when a new image was picked. Otherwise the stored one is
        // kept.
        if (picker.pendingAvatar != null) {
            AppUtils.saveAvatar(fragment.getActivity(), picker.pendingAvatar);
        }
        AvatarPicker.fadeOutAndUnlockAlt(picker);
        // Refreshes the library tab so it shows the new name and avatar.
        library.LibraryTab.refreshTab(fragment.libraryTab);
    }

    @Override
    public void onSave() {
        MainFragment fragment = (MainFragment) ((AvatarPicker) value).host;
        try {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Request code 0 brings the picked image back to the fragment's onActivityResult.
            fragment.startActivityForResult(pickPhoto, 0);
        } catch (Throwable e) {
            Context context = fragment.getContext();
            if (context != null) {
                Toast.makeText(context, R.string.error_open_image, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        CircuitExploreClickListener listener = (CircuitExploreClickListener) ((ClickDispatcher3) value).lock;
        View anchor = (View) ((ExploreTab) listener.adapter.host).runningQueue;
        // A null error means the copy succeeded. Any non-null error shows the loading-error
        // message.
        Snackbar.make(anchor, error == null ? R.string.copied : R.string.error_loading, Snackbar.LENGTH_LONG).show();
    }
}
