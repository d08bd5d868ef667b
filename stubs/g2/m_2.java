// Stand-in for a Play services internal task (g2.m_2), as DispatchTask runs it: counts the runs.
package g2;

public class m_2 {
    public int runs;
    public f2.c p;

    public void e() {
        runs++;
    }
}
