// Stand-in for a Play services API client (f2.c), as DispatchTask disconnects it with a reason.
package f2;

public class c {
    public String disconnectReason;

    public void e(String reason) {
        disconnectReason = reason;
    }
}
