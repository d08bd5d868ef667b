// Stand-in for the consent SDK's info-update failure listener, as AdsManager builds it; the consent stand-in never fails, so it is never called.
package handlers;

public class ConsentErrorHandler {
    public final int kind;

    public ConsentErrorHandler(int kind) {
        this.kind = kind;
    }
}
