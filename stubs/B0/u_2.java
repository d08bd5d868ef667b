// Stand-in for the Play services ads holder B0.u_2, as BackgroundTask reads its app-event listener.
package B0;

public class u_2 {
    public Object r;
}
