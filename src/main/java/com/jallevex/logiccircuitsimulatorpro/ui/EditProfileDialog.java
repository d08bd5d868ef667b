/*
 * Profile form with a name field, an avatar image and four clickable actions. onFinishInflate
 * wires the avatar, qr, copy and delete views to listeners tagged 0 to 3. The getter and setters
 * read and write the name field and the avatar bitmap through findViewById, so they need the
 * layout to be inflated.
 */
package com.jallevex.logiccircuitsimulatorpro.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallevex.logiccircuitsimulatorpro.R;

import app.callbacks.EditProfileCallback;
import app.callbacks.EditProfileClickListener;

public class EditProfileDialog extends LinearLayout {

    public EditProfileCallback listener;

    public EditProfileDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(EditProfileCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.scene).setOnClickListener(new EditProfileClickListener(this, 0));
        findViewById(R.id.qr).setOnClickListener(new EditProfileClickListener(this, 1));
        findViewById(R.id.copy).setOnClickListener(new EditProfileClickListener(this, 2));
        findViewById(R.id.delete).setOnClickListener(new EditProfileClickListener(this, 3));
    }

    /**
     * Returns the field's text exactly as typed, with no trimming.
     */
    public String getName() {
        return ((EditText) findViewById(R.id.name)).getText().toString();
    }

    public void setName(String name) {
        ((EditText) findViewById(R.id.name)).setText(name);
    }

    /**
     * The avatar is drawn into the same scene view that carries click action 0.
     */
    public void setAvatar(Bitmap bitmap) {
        ((ImageView) findViewById(R.id.scene)).setImageBitmap(bitmap);
    }
}
