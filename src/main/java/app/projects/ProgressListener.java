package app.projects;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.l_2;

/**
 * Upload progress; the dialog shows its own paced progress instead, so nothing is done here.
 */
public final class ProgressListener implements OnProgressListener {
    /**
     * Progress events are dropped; the dialog paces its own bar.
     */
    @Override
    public void onProgress(l_2 snapshot) {
    }
}
