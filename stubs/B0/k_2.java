// Stand-in for the consent SDK's action call (B0.k_2), as BackgroundTask offers a web-view action to one handler.
package B0;

import consent.Action;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class k_2 implements Callable<Boolean> {
    private final Action handler;
    private final String name;
    private final JSONObject args;

    public k_2(Action handler, String name, JSONObject args) {
        this.handler = handler;
        this.name = name;
        this.args = args;
    }

    @Override
    public Boolean call() {
        return handler.handleAction(name, args);
    }
}
