// Stand-in for the measurement app-state holder, as TaskRunner marks the app as in the background.
package app.measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentHolder {
    public final AtomicBoolean inBackground = new AtomicBoolean();
}
