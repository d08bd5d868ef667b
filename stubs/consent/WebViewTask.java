// Stand-in for the consent SDK's form web view, as TaskRunner uses it: its pending load callback and its script bridge, which keeps each call made.
package consent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class WebViewTask {
    public final AtomicReference<Object> pendingCallback = new AtomicReference<>();
    public final JsBridge jsBridge = new JsBridge();

    public static class JsBridge {
        public final List<String[]> calls = new ArrayList<>();

        public void invoke(String function, String argument) {
            calls.add(new String[] {function, argument});
        }
    }
}
