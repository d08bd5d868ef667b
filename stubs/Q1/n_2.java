// Stand-in for a Play services internal task (Q1.n_2), as DispatchTask runs it: counts the runs.
package Q1;

public class n_2 {
    public int runs;

    public void e() {
        runs++;
    }
}
