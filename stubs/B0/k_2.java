// Stand-in for a shrinker-merged call class (B0.k_2): the consent action call that BackgroundTask offers to a handler, or the older buy-intent call.
package B0;

import consent.Action;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public class k_2 implements Callable<Object> {
    private final Object target;
    private final String name;
    private final Object argument;

    public k_2(Action handler, String name, JSONObject args) {
        this.target = handler;
        this.name = name;
        this.argument = args;
    }

    public k_2(b_2 client, String sku, String type, int kind) {
        this.target = client;
        this.name = sku;
        this.argument = type;
    }

    @Override
    public Object call() {
        if (target instanceof Action) {
            return ((Action) target).handleAction(name, (JSONObject) argument);
        }
        return ((b_2) target).buyIntent(name, (String) argument);
    }
}
