// Stand-in for the measurement HTTP response hand-off (x0_2): keeps the response for the scheduler.
package app.measurement;

import java.io.IOException;
import java.util.Map;

public class x0_2 implements Runnable {
    public final Object task;
    public final int code;
    public final IOException error;
    public final byte[] body;
    public final Map headers;
    public boolean delivered;

    public x0_2(Object task, int code, IOException error, byte[] body, Map headers) {
        this.task = task;
        this.code = code;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        delivered = true;
    }
}
