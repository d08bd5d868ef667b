/*
 * Collects per-app startup settings: the application context, an optional install timestamp and,
 * when a configuration object is given, its fields copied into plain fields.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

import remote.Preconditions;

/**
 * Per-app settings, optionally taken from a supplied configuration object.
 */
public final class MeasurementConfig {
    public final Context appContext;
    public com.google.android.gms.internal.measurement.O_2 remoteConfig;
    public String configAppId;
    public final Long installTimestamp;
    public long firstOpenTime;
    public boolean analyticsEnabled;
    public String configAppVersion;
    public Boolean defaultEnabled;
    public String configAppInstanceId;
    public String configGmpAppId;

    public MeasurementConfig(Context context, com.google.android.gms.internal.measurement.O_2 remoteConfig, Long installTimestamp) {
        // Defaults to true, so a null configuration leaves analytics enabled and every other
        // copied field at 0 or null.
        analyticsEnabled = true;
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        appContext = applicationContext;
        this.installTimestamp = installTimestamp;
        if (remoteConfig != null) {
            this.remoteConfig = remoteConfig;
            configAppId = remoteConfig.t;
            configGmpAppId = remoteConfig.s;
            configAppInstanceId = remoteConfig.r;
            analyticsEnabled = remoteConfig.q;
            firstOpenTime = remoteConfig.p;
            configAppVersion = remoteConfig.v;
            BaseBundle bundle = remoteConfig.u;
            if (bundle != null) {
                // defaultEnabled stays null when the configuration carries no bundle; with a
                // bundle that lacks the key, it becomes true.
                defaultEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
