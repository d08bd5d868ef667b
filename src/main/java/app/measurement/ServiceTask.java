/*
 * Applies a ConditionalUserProperty to the measurement service in one of four ways chosen by
 * taskKind: handling it, persisting it, applying its consent settings, or removing it. Every
 * branch first calls checkInitialized on the owner's service.
 */
package app.measurement;

import checks.Preconditions;

public final class ServiceTask implements Runnable {
    public final int taskKind;
    public final AppComponent owner;
    public final ConditionalUserProperty property;

    public ServiceTask(AppComponent appComponent, ConditionalUserProperty conditionalUserProperty, int i) {
        this.taskKind = i;
        this.owner = appComponent;
        this.property = conditionalUserProperty;
    }

    @Override
    public final void run() {
        switch (this.taskKind) {
            case 0:
                MeasurementService measurementService = this.owner.service;
                measurementService.checkInitialized();
                measurementService.handleConditionalProperty(this.property);
                return;
            case 1:
                MeasurementService measurementService2 = this.owner.service;
                measurementService2.checkInitialized();
                // Persisting runs only on the service executor and after checkReady, and it
                // requires a non-null package name.
                measurementService2.getExecutor().assertOnExecutor();
                measurementService2.checkReady();
                ConditionalUserProperty conditionalUserProperty = this.property;
                String str = conditionalUserProperty.packageName;
                Preconditions.checkNotNull(str);
                measurementService2.persistConditionalProperty(conditionalUserProperty);
                return;
            case 2:
                MeasurementService measurementService3 = this.owner.service;
                measurementService3.checkInitialized();
                measurementService3.getExecutor().assertOnExecutor();
                measurementService3.checkReady();
                ConditionalUserProperty conditionalUserProperty2 = this.property;
                String str2 = conditionalUserProperty2.packageName;
                Preconditions.checkNotNull(str2);
                // Parses the new consent from consentSettings, then reads the package's current
                // consent before setConsent overwrites it, because the comparison below needs the
                // old value.
                ConsentState parse = ConsentState.parse(conditionalUserProperty2.consentSettings);
                String str3 = conditionalUserProperty2.packageName;
                ConsentState consent = measurementService3.getConsent(str3);
                measurementService3.getLogger().consentLogger.log(str3, parse, "Setting consent, package, consent");
                measurementService3.setConsent(str3, parse);
                // hasChanged is asked only about the keys present in the parsed settings. When it
                // returns false, nothing more is done; otherwise the property is handled again.
                GridRenderer[] modifiableConsentPolicies = (GridRenderer[]) parse.settings.keySet().toArray(new GridRenderer[0]);
                if (parse.hasChanged(consent, modifiableConsentPolicies)) {
                    measurementService3.handleConditionalProperty(conditionalUserProperty2);
                    return;
                }
                return;
            default:
                MeasurementService measurementService4 = this.owner.service;
                measurementService4.checkInitialized();
                // Any taskKind other than 0, 1 and 2 removes the property.
                measurementService4.removeConditionalProperty(this.property);
                return;
        }
    }
}
