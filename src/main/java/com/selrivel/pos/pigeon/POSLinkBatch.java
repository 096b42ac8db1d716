package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Types of the pigeon bridge's batch calls, as its reply classes use them. The tree has no
 * request side for them (no POSLink requests or packers), so no API, setup or implementation.
 */
public class POSLinkBatch {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static class BatchBatchClearResponse {}
    public static class BatchBatchCloseResponse {}
    public static class BatchDeleteSafFileResponse {}
    public static class BatchDeleteTransactionResponse {}
    public static class BatchForceBatchCloseResponse {}
    public static class BatchPurgeBatchResponse {}
    public static class BatchSafUploadResponse {}

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
