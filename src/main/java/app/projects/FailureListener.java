package app.projects;

import com.google.android.gms.internal.ads.ji;

/**
 * An upload to the community failed; its result handler is told.
 */
public final class FailureListener implements app.tasks.FailureListener {
    public final ji upload;

    public FailureListener(ji upload) {
        this.upload = upload;
    }

    @Override
    public void onFailure(Exception e) {
        // Every failure goes to this one call, whatever the exception is.
        upload.q();
    }
}
