// Stand-in for the consent SDK's form loader (consent form service): there is no form to show, so show() ends at once and load() reports that no form can be built.
package consentinfo;

import android.app.Activity;

import app.premium.ConsentCallbackRunner;
import consent.ConsentFormError;
import dispatch.PointRef;

public class ConsentFormLoader {
    public void show(Activity activity, ConsentCallbackRunner callback) {
        callback.onConsentGathered();
    }

    public void load(Object success, PointRef failure) {
        failure.accept(new ConsentFormError("No available form can be built.", 3).build());
    }
}
