// Stand-in for a consent SDK loader (t2.b_2): its handler and reload hook.
package t2;

public class b_2 {
    public Object p;
    public Object s = new j_2();
}
