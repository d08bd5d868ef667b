package app.projects;

import com.google.android.gms.internal.ads.ji;

/**
 * An upload to the community finished; its result handler is told.
 */
public final class SuccessListener implements app.tasks.SuccessListener {
    public final ji upload;

    public SuccessListener(ji upload) {
        this.upload = upload;
    }

    @Override
    public void onSuccess(Object snapshot) {
        // The snapshot is not passed on; only the success is reported.
        upload.uploadSucceeded();
    }
}
