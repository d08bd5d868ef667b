// Stand-in for a Play services connection result (e2.b_2): its status code.
package e2;

public class b_2 {
    public final int code;

    public b_2(int code) {
        this.code = code;
    }
}
