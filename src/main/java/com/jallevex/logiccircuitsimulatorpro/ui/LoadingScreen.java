/*
 * A loading overlay whose message can be set before or after inflation. show records the message,
 * click listener and dot parameters. If the message view already exists, it sets the text, posts
 * hideRunnable after 256 ms and marks the screen started. Otherwise onFinishInflate does the same
 * once it has found the views, using pending and started so the deferred post happens once.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.api.calls.TaskRunner;

public class LoadingScreen extends FrameLayout {
    public int textOffset;
    public int mode;
    public int speed;
    public boolean shown;
    public View dot1;
    public View dot2;
    public View dot3;
    public View dot4;
    public View dot5;
    public View dot6;
    public int dotCount = 40;
    public int dotPhase = 11;
    public int dotSpacing = 20;
    public final TaskRunner hideRunnable = new TaskRunner(8, this);
    public String message;
    public TextView messageView;
    public boolean pending;
    public boolean started;
    public View.OnClickListener actionListener;

    public LoadingScreen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void show(String str, int i, int i2, View.OnClickListener onClickListener) {
        this.pending = true;
        this.actionListener = onClickListener;
        // dotSpacing follows i: up to 50 gives 1, 51 to 100 gives 4, and above 100 gives 8. For
        // example, i = 75 yields 4.
        this.dotSpacing = i > 50 ? 4 : 1;
        if (i > 100)
            this.dotSpacing = 8;
        // dotCount follows i2 the same way: up to 50 gives 2, 51 to 100 gives 6, and above 100
        // gives 12.
        this.dotCount = i2 > 50 ? 6 : 2;
        if (i2 > 100)
            this.dotCount = 12;
        // Math.random() * 3 falls in [0, 3). Raising it to at least 1 and truncating makes
        // dotPhase 1 or 2.
        this.dotPhase = (int) Math.max(1.0d, Math.random() * 3.0d);
        this.message = str;
        TextView textView = this.messageView;
        // before inflation the text is applied in onFinishInflate
        if (textView != null) {
            textView.setText(str);
            postDelayed(this.hideRunnable, 256L);
            this.started = true;
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.messageView = (TextView) findViewById(2131296340);
        this.dot1 = findViewById(2131296336);
        this.dot2 = findViewById(2131296337);
        this.dot3 = findViewById(2131296334);
        this.dot4 = findViewById(2131296335);
        this.dot5 = findViewById(2131296338);
        this.dot6 = findViewById(2131296339);
        // started stops a second post when show already ran after inflation. pending stops any
        // post when show was never called.
        if (!this.started && this.pending) {
            this.messageView.setText(this.message);
            postDelayed(this.hideRunnable, 256L);
            this.started = true;
        }
    }
}
