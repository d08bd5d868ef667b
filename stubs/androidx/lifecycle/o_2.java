// Stand-in for LiveData's package-private pending-value state (androidx.lifecycle.o_2), as DispatchTask's kind 18 posts the pending value.
package androidx.lifecycle;

public class o_2 {
    public static final Object h = new Object();
    public final Object a = new Object();
    public volatile Object d = h;
    public Object value;

    public void a(Object newValue) {
        value = newValue;
    }
}
