// Stand-in for a Play services internal task (Q1.K_2), as DispatchTask runs it: counts the runs.
package Q1;

public class K_2 {
    public int runs;

    public void w() {
        runs++;
    }
}
