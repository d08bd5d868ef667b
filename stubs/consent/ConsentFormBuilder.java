// Stand-in for the consent SDK's application provider, as BoardContext's consent graph builds it.
package consent;

import android.app.Application;

import consentinfo.InstanceProvider;

public class ConsentFormBuilder extends InstanceProvider {
    public ConsentFormBuilder(Application application) {
        super(application);
    }
}
