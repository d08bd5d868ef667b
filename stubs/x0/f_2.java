// Stand-in for a Play services sign-out holder (x0.f_2), as DispatchTask reads its client task.
package x0;

public class f_2 {
    public Object p;
}
