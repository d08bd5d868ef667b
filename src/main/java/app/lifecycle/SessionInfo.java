/*
 * Declares read-only accessors for active and enabled flags, a timestamp, tags, priority and
 * level.
 */
package app.lifecycle;

import java.util.Date;
import java.util.Set;

public interface SessionInfo {
    boolean isActive();

    Date getTimestamp();

    boolean isEnabled();

    Set getTags();

    int getPriority();

    int getLevel();
}
