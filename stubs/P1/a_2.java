// Stand-in for a Play services internal task (P1.a_2), as DispatchTask runs it: counts the runs.
package P1;

public class a_2 {
    public int runs;

    public void e() {
        runs++;
    }
}
