// Stand-in for the consent SDK's stored-info map, as TaskRunner sends it to the form.
package consent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class InfoStore {
    public final Map<String, String> infos = new HashMap<>();

    public JSONObject toJson() {
        return new JSONObject(infos);
    }
}
