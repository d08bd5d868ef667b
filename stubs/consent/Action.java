// Stand-in for the consent SDK's web-view action handler interface, as BoardContext implements it.
package consent;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public interface Action {
    boolean handleAction(String name, JSONObject args);

    Executor getExecutor();
}
