// Stand-in for a consent SDK reload hook (t2.j_2): counts reloads.
package t2;

public class j_2 {
    public int reloads;

    public void a() {
        reloads++;
    }
}
