// Stand-in for the measurement app metadata (d1_2): app id and GMP app id.
package app.measurement;

public class d1_2 {
    public String o;
    public String p;
}
