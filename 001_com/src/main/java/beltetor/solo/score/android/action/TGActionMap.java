/*
 * Stores action objects by action id in a hash map.
 */
package beltetor.solo.score.android.action;

import java.util.HashMap;
import java.util.Map;

public class TGActionMap<T> {

    private Map<String, T> map = new HashMap<String, T>();

    /**
     * Passing null does not store it. Instead it removes any existing entry, so the map never
     * holds null values.
     */
    public void set(String actionId, T actionObject) {
        if (actionObject != null) {
            this.map.put(actionId, actionObject);
        } else if (this.map.containsKey(actionId)) {
            this.map.remove(actionId);
        }
    }

    /**
     * Returns null for an id with no entry.
     */
    public T get(String actionId) {
        return this.map.containsKey(actionId) ? this.map.get(actionId) : null;
    }
}
