// Stand-in for the measurement job helper (k.o_2): the job service it belongs to.
package k;

public class o_2 {
    public Object p;
}
