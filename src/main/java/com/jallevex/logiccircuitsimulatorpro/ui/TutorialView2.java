/*
 * Shows one tutorial: bind stores the theme item and its page list, fills the title and wires the
 * previous, next and video buttons, then shows the first page. Only showPage changes the current
 * page index. It ignores out-of-range indexes, updates the image, the description and the "n /
 * total" label, and enables previous and next by position. The video button opens a playback
 * dialog on the hosting AppCompatActivity, which is found by unwrapping context wrappers.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.PlaybackDialog;
import app.callbacks.TutorialNavigationListener;
import app.callbacks.TutorialPage;
import app.theme.ThemeItem;

import com.jallevex.logiccircuitsimulatorpro.R;

import java.util.ArrayList;

/**
 * One tutorial: its title, then its pages one at a time with previous and next, and the help video
 * when the tutorial has one.
 */
public class TutorialView2 extends LinearLayout {
    public ThemeItem item;
    public ArrayList pages;
    public int page;

    public TutorialView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout's children must already exist, because each findViewById result is used without a
     * null check.
     */
    public void bind(ThemeItem item, ArrayList pages) {
        this.item = item;
        this.pages = pages;
        this.page = 0;
        ((TextView) findViewById(R.id.tutorial_title)).setText(item.titleRes);
        findViewById(R.id.tutorial_previous).setOnClickListener(new TutorialNavigationListener(this, 1));
        findViewById(R.id.tutorial_next).setOnClickListener(new TutorialNavigationListener(this, 0));
        View video = findViewById(R.id.tutorial_video);
        // A negative item.video hides the button, so such a tutorial shows no video entry point.
        video.setVisibility(item.video >= 0 ? View.VISIBLE : View.GONE);
        video.setOnClickListener(v -> {
            AppCompatActivity activity = activity();
            // activity() returns null when the context chain holds no AppCompatActivity, and the
            // click then does nothing.
            if (activity != null) {
                PlaybackDialog.create(activity, item.video).show();
            }
        });
        showPage(0);
    }

    public void showPage(int index) {
        // An empty list or an out-of-range index leaves both page and the views unchanged.
        if (pages.isEmpty() || index < 0 || index >= pages.size()) {
            return;
        }
        page = index;
        TutorialPage current = (TutorialPage) pages.get(index);
        ((ImageView) findViewById(R.id.tutorial_image)).setImageResource(current.imageRes);
        ((TextView) findViewById(R.id.tutorial_description)).setText(current.description);
        ((TextView) findViewById(R.id.tutorial_page_number)).setText((index + 1) + " / " + pages.size());
        findViewById(R.id.tutorial_previous).setEnabled(index > 0);
        // With three pages, index 2 disables next and index 0 disables previous.
        findViewById(R.id.tutorial_next).setEnabled(index < pages.size() - 1);
    }

    private AppCompatActivity activity() {
        Context context = getContext();
        // A themed wrapper around the activity is peeled off here, and the loop stops at the first
        // Activity it reaches.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A plain Activity that is not an AppCompatActivity also yields null.
        return context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
    }
}
