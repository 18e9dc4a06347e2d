// Stand-in for a part of the Velsavia mobile ads SDK (not served) that the vendored VideoAdView
// reaches under package unnamed.
package unnamed;

import org.json.JSONObject;

public class JsonConverter {
    public static String toJsonString(JSONObject object) {
        return object == null ? null : object.toString();
    }
}
