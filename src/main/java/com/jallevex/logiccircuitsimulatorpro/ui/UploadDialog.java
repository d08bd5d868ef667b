/*
 * Builds the panel for uploading one project and hands its button clicks to an
 * UploadClickListener, which receives the panel and a code telling the buttons apart. Once
 * inflated, it keeps the status line, progress bar, done line and upload button in public fields
 * so the listener and the HomeTab stored by setListener can update them while an upload runs.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callbacks.HomeTab;
import app.callbacks.UploadClickListener;

import com.jallevex.logiccircuitsimulatorpro.R;

/**
 * Content of the dialog that uploads one project to the community: a status line, a progress bar,
 * a "done" line, the upload button and a close button.
 */
public class UploadDialog extends LinearLayout {
    public HomeTab tab;
    public TextView statusText;
    public ProgressBar progressView;
    public View doneView;
    public View uploadButton;

    public UploadDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // These lookups only succeed after inflation has added the children, which is why they
        // happen here and not in the constructor.
        statusText = findViewById(R.id.upload_status_text);
        progressView = findViewById(R.id.upload_progress);
        doneView = findViewById(R.id.upload_done);
        uploadButton = findViewById(R.id.upload_start_button);
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so showing it later does
        // not shift the other views.
        progressView.setVisibility(View.INVISIBLE);
        // Code 0 marks the upload button and code 1 the close button, so one listener class can
        // serve both.
        uploadButton.setOnClickListener(new UploadClickListener(this, 0));
        findViewById(R.id.upload_close_button).setOnClickListener(new UploadClickListener(this, 1));
    }

    public void setListener(HomeTab tab) {
        this.tab = tab;
    }

    /**
     * Takes a fraction from 0 to 1 and scales it to the bar's range: 0.25 with a max of 100 sets
     * 25.
     */
    public void setProgress(float progress) {
        progressView.setProgress(Math.round(progress * progressView.getMax()));
    }
}
