// Stand-in for the ads SDK's initialization callback, as AdsManager gives it to the settings service: it finishes the manager's start-up.
package adsettings;

public class AdsSettingsCallback {
    public final AdsSettingManager manager;

    public AdsSettingsCallback(int kind, AdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        manager.finish();
    }
}
