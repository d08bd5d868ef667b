// Stand-in for the ads SDK's interstitial ad (H8, the ads service): showing it puts up a plain placeholder screen that closes again.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

public class H8 {
    public final String adUnitId;
    public int shows;
    public Runnable onClosed;

    public H8(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(Activity activity) {
        shows++;
        Dialog placeholder = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(placeholder.getContext());
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        placeholder.setContentView(view);
        placeholder.setOnDismissListener(dialog -> {
            if (onClosed != null) {
                onClosed.run();
            }
        });
        placeholder.show();
        view.postDelayed(placeholder::dismiss, 1000);
    }
}
