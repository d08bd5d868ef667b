/*
 * Runs one of three deferred actions chosen by kind, with a target and up to three arguments held
 * as untyped Objects that each branch casts back. Kind 0 updates the measurement service's current
 * screen name and screen, kind 1 forwards a value to a HostFragment, and every other kind builds
 * and sends a screen_view event. The constructor arguments must have the types the chosen branch
 * casts to, or run throws ClassCastException.
 */
package app.measurement;

import android.os.Bundle;

public final class EventTask implements Runnable {
    public final Object firstArg;
    public final int kind;
    public final Object secondArg;
    public final Object target;
    public final Object thirdArg;
    public final long timestamp;

    public EventTask(Object obj, Object obj2, Object obj3, Object obj4, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.thirdArg = obj4;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        // Kind 0 expects an AppComponent target and String arguments. A null firstArg means no
        // TabSelection is built.
        switch (this.kind) {
            case 0:
                String str = (String) this.secondArg;
                AppComponent appComponent = (AppComponent) this.target;
                MeasurementService measurementService = appComponent.service;
                String str2 = (String) this.firstArg;
                if (str2 == null) {
                    // Checks that run is on the service's executor before the shared screen fields
                    // are read or written.
                    measurementService.getExecutor().assertOnExecutor();
                    String str3 = measurementService.currentScreenName;
                    // With no screen object, the name is replaced only when no name is set yet or
                    // the same name is repeated. A different existing name leaves both fields
                    // unchanged; for example, current "A" and new "B" changes nothing.
                    if (str3 == null || str3.equals(str)) {
                        measurementService.currentScreenName = str;
                        measurementService.currentScreen = null;
                        return;
                    }
                    return;
                }
                TabSelection screen = new TabSelection((String) this.thirdArg, str2, this.timestamp);
                measurementService.getExecutor().assertOnExecutor();
                String str4 = measurementService.currentScreenName;
                if (str4 != null) {
                    str4.equals(str);
                }
                // With a new TabSelection, the name and screen are replaced unconditionally,
                // whatever name was current.
                measurementService.currentScreenName = str;
                measurementService.currentScreen = screen;
                return;
            case 1:
                HostFragment hostFragment = (HostFragment) this.target;
                String str5 = (String) this.firstArg;
                String str6 = (String) this.secondArg;
                Object value = this.thirdArg;
                long j = this.timestamp;
                // The arguments are reordered for onEvent: timestamp first, then the value, then
                // firstArg and secondArg.
                hostFragment.onEvent(j, value, str5, str6);
                return;
            default:
                ScreenTracker screenTracker = (ScreenTracker) this.target;
                Bundle bundle = (Bundle) this.firstArg;
                TabSelection tabSelection = (TabSelection) this.secondArg;
                TabSelection tabSelection2 = (TabSelection) this.thirdArg;
                // Removes these keys from the caller's bundle in place before the event is built,
                // so the bundle that was passed in loses them too.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                ScreenSession screenSession = ((AppContext) screenTracker.context).session;
                // The session is checked before use; buildEvent then creates the screen_view event
                // from the trimmed bundle.
                AppContext.checkSession(screenSession);
                Bundle buildEvent = screenSession.buildEvent("screen_view", bundle, null, false);
                screenTracker.sendScreenView(tabSelection, tabSelection2, this.timestamp, true, buildEvent);
                return;
        }
    }
}
