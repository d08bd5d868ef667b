package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jallevex.logiccircuitsimulatorpro.R;

import app.callbacks.ToolbarActions;
import app.callbacks.ToolbarClickListener;

/**
 * The editor's top bar: save (0), redo (1), simulation state (2), elements drawer (3) and back
 * (4), each passed to the actions set with setInterface.
 */
public class ToolbarContainer extends LinearLayout {
    public ToolbarActions actions;
    public View saveButton;

    public ToolbarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        saveButton = findViewById(R.id.toolbar_export);
        // The index given to each listener follows the numbering in the class comment.
        saveButton.setOnClickListener(new ToolbarClickListener(this, 0));
        findViewById(R.id.toolbar_redo).setOnClickListener(new ToolbarClickListener(this, 1));
        findViewById(R.id.toolbar_simulate).setOnClickListener(new ToolbarClickListener(this, 2));
        findViewById(R.id.toolbar_elements).setOnClickListener(new ToolbarClickListener(this, 3));
        findViewById(R.id.toolbar_back).setOnClickListener(new ToolbarClickListener(this, 4));
    }

    public void setInterface(ToolbarActions actions) {
        this.actions = actions;
    }

    /**
     * The save button is dimmed while no edit is unsaved; it still saves, since timing diagrams
     * and chip pins change outside the edit history.
     */
    public void setSavingEnabled(boolean enabled) {
        // Only the alpha changes; the button stays clickable.
        saveButton.setAlpha(enabled ? 1.0f : 0.5f);
    }
}
