// Stand-in for a measurement user property (Y0_2): name and value.
package app.measurement;

public class Y0_2 {
    public String name;
    public Object value;

    public Object h() {
        return value;
    }
}
