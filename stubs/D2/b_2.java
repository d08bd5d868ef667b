// Stand-in for a consent SDK state value (D2.b_2): its code.
package D2;

public class b_2 {
    public int b;
}
