/*
 * Carries one bus event from the sender through every handler: the params are fixed at creation
 * and one Result object is shared, so any handler may set the reply and the sender reads it
 * afterwards.
 */
package app.runtime.core.event;

import java.util.HashMap;
import java.util.Map;

/**
 * One event on the bus: its name, its params and the result that a handler replies with.
 */
public class CallArgs {
    private final String name;
    private final Map<String, Object> params;
    private final Result result = new Result();

    public CallArgs(String name, Map<String, ?> params) {
        this.name = name;
        // The map is copied, so later changes to the caller's map don't reach the handlers.
        this.params = new HashMap<>(params);
    }

    public String getName() {
        return name;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    /** The param as text, or "" when it is absent or not text. */
    public String getString(String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : "";
    }

    public Result getResult() {
        return result;
    }

    @Override
    public String toString() {
        // For example, this gives "Login.Finish{userId=u1} => null" before any handler replies.
        return name + params + " => " + result.value;
    }

    public static class Result {
        private Object value;

        public void setValue(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
