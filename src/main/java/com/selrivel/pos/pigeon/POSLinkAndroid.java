package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Types of the pigeon bridge's raw command calls, as its reply classes use them. The tree has no
 * request side for them (no POSLink requests or packers), so no API, setup or implementation.
 */
public class POSLinkAndroid {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static class RawResponse {}

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
