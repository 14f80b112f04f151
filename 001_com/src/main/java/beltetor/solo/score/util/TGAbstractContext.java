package beltetor.solo.score.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字存取属性的上下文，线程安全
 */
public abstract class TGAbstractContext {

    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public synchronized Object getAttribute(String key) {
        return attributes.get(key);
    }

    public synchronized void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public synchronized void removeAttribute(String key) {
        attributes.remove(key);
    }

    public synchronized Map<String, Object> getAttributes() {
        return new HashMap<String, Object>(attributes);
    }
}
