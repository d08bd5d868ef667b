// Stand-in for the measurement logger (K_2): channels by level, each writing to the Android log.
package app.measurement;

import android.util.Log;

public class K_2 {
    public final Channel f = new Channel(Log.ERROR);
    public final Channel i = new Channel(Log.WARN);
    public final Channel k = new Channel(Log.WARN);
    public final Channel l = new Channel(Log.INFO);
    public final Channel n = new Channel(Log.VERBOSE);

    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "FA", message);
        }

        public void b(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void c(Object first, Object second, String message) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }
    }

    public static Object n(String appId) {
        return appId == null ? null : "app:" + appId.hashCode();
    }
}
