// Stand-in for Flutter's engine (no registry serves io.flutter): see README, "Stand-ins".
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value under key in a map argument; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (!(arguments instanceof Map)) {
            throw new ClassCastException();
        }
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
