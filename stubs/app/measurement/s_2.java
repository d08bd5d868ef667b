// Stand-in for a measurement event (s_2): name, parameters, origin and time.
package app.measurement;

public class s_2 {
    public final String o;
    public final r_2 p;
    public final String q;
    public final long r;

    public s_2(String name, r_2 params, String origin, long time) {
        this.o = name;
        this.p = params;
        this.q = origin;
        this.r = time;
    }

    @Override
    public String toString() {
        return "origin=" + q + ",name=" + o + ",params=" + p.o;
    }
}
