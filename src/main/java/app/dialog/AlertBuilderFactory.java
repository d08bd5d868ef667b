/*
 * Thin subclass of the AndroidX AlertDialog builder that adds only a Context constructor.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog builder.
 */
public class AlertBuilderFactory extends AlertDialog.Builder {
    public AlertBuilderFactory(Context context) {
        super(context);
    }
}
