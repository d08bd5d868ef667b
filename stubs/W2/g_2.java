// Stand-in for a Play services internal task holder (W2.g_2), as DispatchTask runs its inner task.
package W2;

public class g_2 {
    public final Inner a = new Inner();

    public static class Inner {
        public int runs;

        public void b() {
            runs++;
        }
    }
}
