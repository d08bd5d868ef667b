/*
 * A thread whose run does nothing for kind 0. For any other kind it passes the message, as a
 * String, to a fresh Ac built with null.
 */
package watchdog;

import com.google.android.gms.internal.ads.Ac;

import java.io.Serializable;

public final class SignalThread extends Thread {
    public final int kind;
    public final Serializable message;

    public SignalThread(int kind, Serializable message) {
        this.kind = kind;
        this.message = message;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default:
                // For a nonzero kind the message must be a String, or the cast throws.
                new Ac(null).o((String) this.message);
                return;
        }
    }
}
