// Stand-in for a Play services API call (app.api.calls.u_2), as DispatchTask's default kind reports a failed connection to its callbacks.
package app.api.calls;

public class u_2 {
    public final Callbacks v = new Callbacks();

    public static class Callbacks {
        public Object lastResult;

        public void b(Object result) {
            lastResult = result;
        }
    }
}
