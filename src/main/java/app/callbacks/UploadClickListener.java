/*
 * Handles the three buttons of an upload dialog. Index 0 works only when the dialog has a tab and
 * the tab's MainFragment has a parentCallback. It swaps the upload button for a progress view,
 * starts a ProgressAnimator after 300 ms, and uploads the tab's CircuitFile under a random name.
 * Without adsHelper on the activity, it calls upload.q() instead. Index 1 and any other index
 * dismiss the tab's AlertDialog when a tab is set.
 */
package app.callbacks;

import app.ui.ElementSelectionListener;
import app.ui.MainFragment;
import app.ui.ProgressAnimator;
import app.ui.StorageTask;
import app.projects.FailureListener;
import app.projects.ProgressListener;
import app.projects.SuccessListener;
import app.util.AppUtils;
import storage.AppStorage;
import storage.CircuitFile;
import androidx.appcompat.app.AlertDialog;
import common.Preconditions;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.jallevex.logiccircuitsimulatorpro.MainActivity;
import com.jallevex.logiccircuitsimulatorpro.ui.UploadDialog;
import com.google.android.gms.internal.ads.Jn;
import com.google.android.gms.internal.ads.Qb;
import com.google.android.gms.internal.ads.Wl;
import com.google.android.gms.internal.ads.ji;

import java.io.File;
import java.util.UUID;

public final class UploadClickListener implements android.view.View.OnClickListener {

    public final int index;
    public final UploadDialog dialog;

    public UploadClickListener(UploadDialog uploadDialog, int index) {
        this.index = index;
        this.dialog = uploadDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.index) {
            case 0: 
                UploadDialog dialog = this.dialog;
                if (dialog.tab != null) {
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the button keeps its space
                    // while the progress view shows.
                    dialog.uploadButton.setVisibility(4);
                    dialog.progressView.setVisibility(0);
                    Qb tab = (Qb) dialog.tab;
                    MainFragment fragment = (MainFragment) tab.r;
                    // With no parentCallback the button stays hidden and the progress view stays
                    // shown.
                    if (fragment.parentCallback != null) {
                        ProgressAnimator animator = new ProgressAnimator(tab);
                        ((UploadDialog) tab.p).postDelayed(animator, 300L);
                        ElementSelectionListener listener = fragment.parentCallback;
                        CircuitFile file = (CircuitFile) tab.q;
                        ji upload = new ji(tab, animator, 4, false);
                        // The parentCallback must be the MainActivity, or the cast throws.
                        MainActivity activity = (MainActivity) listener;
                        if (activity.adsHelper == null) {
                            upload.q();
                        } else {
                            // Local path is the projects directory plus "/" plus the file name.
                            File local = new File(AppStorage.getProjectsDir(activity) + "/" + file.fileName);
                            Uri localUri = Uri.fromFile(local);
                            Wl helper = activity.adsHelper;
                            com.google.firebase.storage.e_2 reference = (com.google.firebase.storage.e_2) helper.p;
                            // A random UUID gives each upload its own remote name, for example
                            // new/ followed by 36 hex-and-hyphen characters and .txt.
                            String remoteFileName = "new/" + UUID.randomUUID().toString() + ".txt";
                            // getClass() throws NullPointerException if reference is null, so a
                            // missing reference fails here.
                            reference.getClass();
                            Preconditions.checkArgument(!TextUtils.isEmpty(remoteFileName), "childName cannot be null or empty");
                            String ourPath = AppUtils.normalizePath(remoteFileName);
                            Uri.Builder path0 = reference.o.buildUpon();
                            if (TextUtils.isEmpty(ourPath)) {
                                ourPath = "";
                            } else {
                                // Uri.encode also encodes "/" as %2F, so the replace restores it
                                // and "new/<uuid>.txt" stays two path segments. UUID characters
                                // pass through unchanged.
                                ourPath = Uri.encode(ourPath);
                                Preconditions.checkNotNull(ourPath);
                                ourPath = ourPath.replace("%2F", "/");
                            }
                            Uri target = path0.appendEncodedPath(ourPath).build();
                            com.google.firebase.storage.e_2 reference0 = new com.google.firebase.storage.e_2(target, reference.p);
                            Preconditions.checkArgument(localUri != null, "uri cannot be null");
                            com.google.firebase.storage.h_2 task = new com.google.firebase.storage.m_2(reference0, localUri);
                            if (task.p(2)) {
                                StorageTask task2 = new StorageTask(2, task);
                                com.google.android.gms.internal.play_billing.B_2.b.execute(task2);
                            }
                            SuccessListener success = new SuccessListener(upload);
                            // Success and failure both go to the same upload object, each through
                            // its own listener; progress events go to a ProgressListener that has
                            // no link to it.
                            task.b.addListener(success, null);
                            FailureListener failure = new FailureListener(upload);
                            task.c.addListener(failure, null);
                            ProgressListener progress = new ProgressListener();
                            task.f.addListener(progress, null);
                            // Built from the task and the upload object and posted on the helper's
                            // Handler to run 20000 ms later.
                            Jn failedLabel = new Jn(19, task, upload);
                            ((Handler) helper.q).postDelayed(failedLabel, 20000L);
                        }
                    }
                }
                break;
            case 1: 
                // Index 1 and the default do the same thing: they close the dialog without
                // uploading.
                HomeTab homeTab = this.dialog.tab;
                if (homeTab != null) {
                    ((AlertDialog) ((Qb) homeTab).o).dismiss();
                }
                break;
            default: 
                HomeTab homeTab2 = this.dialog.tab;
                if (homeTab2 != null) {
                    ((AlertDialog) ((Qb) homeTab2).o).dismiss();
                }
                break;
        }
    }
}
