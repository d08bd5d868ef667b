// Stand-in for the consent SDK's load error, as TaskRunner's web-view timeout builds it.
package consent;

public class LoadError {
    public final String message;
    public final int code;

    public LoadError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public ConsentFormError asError() {
        return new ConsentFormError(message, code);
    }
}
