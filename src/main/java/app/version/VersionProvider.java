/*
 * Exposes a shared singleton whose getVersion returns PlatformCompat.getVersion unchanged.
 */
package app.version;

import app.compat.PlatformCompat;

public final class VersionProvider {
    public static final VersionProvider instance = new VersionProvider();

    public final int getVersion() {
        return PlatformCompat.getVersion();
    }
}
