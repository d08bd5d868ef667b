package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jallevex.logiccircuitsimulatorpro.R;

/**
 * The rationale shown before the microphone permission is asked for. confirmed records whether
 * the user agreed; the dismiss listener asks for the permission only then.
 */
public final class PermissionState extends Dialog {
    public boolean confirmed;

    public PermissionState(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_dialog);
        // Allow and deny share one listener type, told apart only by kind 0 and 1. confirmed
        // starts false, so any other dismissal counts as a refusal.
        findViewById(R.id.permission_allow).setOnClickListener(new DialogDismissClickListener(this, 0));
        findViewById(R.id.permission_deny).setOnClickListener(new DialogDismissClickListener(this, 1));
    }
}
