// Stand-in for the ads SDK's start-up task, as AdsManager runs it on an ads executor.
package adsettings;

import android.content.Context;

public class AdsInitTask implements Runnable {
    private final AdsSettingManager manager;
    private final Context context;

    public AdsInitTask(AdsSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
