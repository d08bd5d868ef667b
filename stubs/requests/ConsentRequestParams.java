// Stand-in for the consent SDK's ConsentRequestParameters, as AdsManager builds it.
package requests;

public class ConsentRequestParams {
    public final int flags;

    public ConsentRequestParams(int flags) {
        this.flags = flags;
    }
}
