package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Types of the pigeon bridge's log upload calls, as its reply classes use them. The tree has no
 * request side for them (no POSLink requests or packers), so no API, setup or implementation.
 */
public class POSLinkLogSet {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static class UploadResult {}

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
