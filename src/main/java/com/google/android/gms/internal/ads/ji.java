package com.google.android.gms.internal.ads;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import android.view.View;

import app.circuit.component.ProbePin;
import app.ui.ProgressAnimator;
import app.callbacks.SettingSaver;
import app.callbacks.TimeDiagramListController;
import app.circuit.component.TextLabelComponent;
import app.text.ItemUpdate;
import app.ui.EditorFragment;
import model.LabelGroup;

import java.util.ArrayList;

import com.jallevex.logiccircuitsimulatorpro.R;
import com.jallevex.logiccircuitsimulatorpro.ui.UploadDialog;
import app.widget.drawing.Overlay;

/**
 * App code that the shrinker put into a class named like a Play services internal. Kind 12 is the
 * flashlight's face: its icon, faint while the light is off. Kind 4 is the result of an upload
 * (p what the upload dialog works with, q its progress animation). Kind 2 saves the text setup of a
 * label (p = EditorFragment, q = TextLabelComponent) as an undoable command. Kind 3 is the
 * time-diagram list shown in the bottom sheet (p = EditorFragment, q = the board's diagrams).
 */
public final class ji implements Overlay, SettingSaver, TimeDiagramListController {
    public final int kind;
    public Object p;
    public Object q;

    public ji(int kind) {
        this.kind = kind;
    }

    public ji(Object p, Object q, int kind, boolean unused) {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    /** The upload finished; the progress animation ends with the "done" state. */
    public void uploadSucceeded() {
        ProgressAnimator animator = (ProgressAnimator) q;
        ((UploadDialog) ((Qb) p).p).post(() -> animator.cancelled = true);
    }

    /** The upload failed or could not start; the dialog says so and offers the upload again. */
    public void q() {
        ProgressAnimator animator = (ProgressAnimator) q;
        UploadDialog dialog = (UploadDialog) ((Qb) p).p;
        dialog.post(() -> {
            // Pending animation steps are removed before the progress view is hidden, so it does
            // not come back.
            dialog.removeCallbacks(animator);
            dialog.progressView.setVisibility(View.INVISIBLE);
            dialog.statusText.setText(R.string.upload_failed);
            // The upload button shows again so the upload can be retried.
            dialog.uploadButton.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void draw(Canvas canvas) {
        ProbePin flashlight = (ProbePin) p;
        Drawable icon = (Drawable) q;
        // Alpha 255 while lit and 80 while off, i.e. about a third.
        icon.setAlpha(flashlight.flag ? 255 : 80);
        float width = flashlight.getWidth();
        float height = flashlight.getHeight();
        // The icon is 60% of the smaller side, centred. For 100 by 50, size is 30 and bounds are
        // 35..65 by 10..40.
        int size = (int) (Math.min(width, height) * 0.6F);
        icon.setBounds((int) (width - size) / 2, (int) (height - size) / 2, (int) (width + size) / 2, (int) (height + size) / 2);
        icon.draw(canvas);
    }

    @Override
    public void save(int size, String text, boolean outline) {
        EditorFragment editor = (EditorFragment) p;
        TextLabelComponent label = (TextLabelComponent) q;
        // New size, outline and text come first, then the label's current size, bold and text, so
        // undo restores the old setup.
        editor.boardView.executeCommand(new ItemUpdate(size, outline, text, label.textSize, label.bold, label.text, label.componentId));
        editor.collapseBottomSheet();
        // Runs after the command, so the panel shows the label's new values.
        editor.updateSelectionPanel();
    }

    @Override
    public void selectTimeDiagram(LabelGroup group) {
        ((EditorFragment) p).showTimeDiagram(group);
    }

    @Override
    public void refreshList() {
    }

    /** The list's button: a new diagram is added and opened in place of the list. */
    @Override
    public void onClose() {
        // q must hold the board's diagram list; the cast is unchecked.
        EditorFragment.addTimeDiagram(((EditorFragment) p), (ArrayList<LabelGroup>) q);
    }
}
