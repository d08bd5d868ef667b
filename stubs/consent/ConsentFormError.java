// Stand-in for the consent SDK's form error, as BoardContext and ConsentFlow raise it: a code and a message.
package consent;

import android.util.Log;

public class ConsentFormError extends Exception {
    public final int code;

    public ConsentFormError(String message, int code) {
        super(message);
        this.code = code;
    }

    public ConsentFormError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public ConsentFormError build() {
        return this;
    }

    public void report() {
        Log.w("UserMessagingPlatform", getMessage());
    }
}
