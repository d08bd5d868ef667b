// Stand-in for WorkManager's manager (o0.l_2): its processor.
package o0;

public class l_2 {
    public final b_2 q = new b_2();
}
