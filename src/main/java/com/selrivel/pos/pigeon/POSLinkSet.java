package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Types of the pigeon bridge's setting calls, as its reply classes use them. The tree has no
 * request side for them (no POSLink requests or packers), so no API, setup or implementation.
 */
public class POSLinkSet {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
