// Stand-in for the measurement event-name mapping (j0_2): looks a name up in one list and gives the matching name of the other.
package app.measurement;

public class j0_2 {
    public static final String[] a = {"ad_click", "app_exception", "first_open"};
    public static final String[] c = {"_ac", "_ae", "_f"};

    public static String f(String name, String[] from, String[] to) {
        for (int index = 0; index < Math.min(from.length, to.length); index++) {
            if (from[index].equals(name)) {
                return to[index];
            }
        }
        return null;
    }
}
