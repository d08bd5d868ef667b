// Stand-in for the measurement runtime (c0_2): its parts, and the checks that a part exists.
package app.measurement;

public class c0_2 {
    public final K_2 i = new K_2();
    public final b1_2 l = new b1_2();
    public final Names m = new Names();
    public final b0_2 j = new b0_2();
    public final T_2 h = new T_2();
    public final x2.v0_2 p = new x2.v0_2();

    public static class Names {
        public String e(String name) {
            return name;
        }

        public String d(String name) {
            return name;
        }
    }

    public static void i(Object part) {
        check(part);
    }

    public static void g(Object part) {
        check(part);
    }

    public static void h(Object part) {
        check(part);
    }

    private static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
