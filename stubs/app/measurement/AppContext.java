// Stand-in for the measurement app context, as TaskRunner reads its parts and checks each is present.
package app.measurement;

import measurement.HostFragment;

public class AppContext {
    public final Logger logger = new Logger();
    public final ConsentHolder consentHolder = new ConsentHolder();
    public final HostFragment host = new HostFragment();
    public final ConfigStore configStore = new ConfigStore();

    public static class ConfigStore {
        public boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static void checkLogger(Logger logger) {
        check(logger);
    }

    public static void checkConsentHolder(ConsentHolder holder) {
        check(holder);
    }

    public static void checkHost(HostFragment host) {
        check(host);
    }

    private static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
