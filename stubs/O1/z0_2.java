// Stand-in for the Play services ads internal class O1.z0_2 (an ad error), as the merged code here builds it.
package O1;

public class z0_2 {
    public final int code;
    public final String message;
    public final String domain;
    public final z0_2 cause;
    public final Object info;

    public z0_2(int code, String message, String domain, z0_2 cause, Object info) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.info = info;
    }
}
