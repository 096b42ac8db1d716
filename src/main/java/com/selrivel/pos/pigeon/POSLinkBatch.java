/*
 * Defines the Dart-facing API for seven POSLink batch operations and binds each to its own Flutter
 * message channel. Each operation has an empty request class and an empty response class, so it
 * has distinct types for the shared codec and for the casts in setup. POSLinkTransaction supplies
 * the codec type, the channel helper and error wrapping, so this bridge and the transaction bridge
 * behave alike. setup binds an implementation such as POSLinkBatchHandler: a message arriving on a
 * method's channel is cast to that method's request class and answered through a reply wrapper
 * built from the channel's reply.
 */
package com.selrivel.pos.pigeon;

import com.selrivel.pos.pigeon.POSLinkTransaction.JsonCodec;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonResponse;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.Map;

import static com.selrivel.pos.pigeon.POSLinkTransaction.channel;

/**
 * Pigeon bridge for POSLink batch calls: one BasicMessageChannel per method, as in
 * POSLinkTransaction. A request carries the POSLink request as POSLinkSemiGson JSON; a response
 * carries the terminal's response code and message beside the POSLink response as JSON.
 */
public class POSLinkBatch {
    /**
     * Carries one operation's outcome back to Dart: success with the filled response, or error
     * with the failure.
     */
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    /**
     * Empty subclasses; all content comes from JsonMessage, and the class alone tells which
     * operation a decoded message belongs to.
     */
    public static class BatchBatchClearRequest extends JsonMessage {}
    public static class BatchBatchCloseRequest extends JsonMessage {}
    public static class BatchDeleteSafFileRequest extends JsonMessage {}
    public static class BatchDeleteTransactionRequest extends JsonMessage {}
    public static class BatchForceBatchCloseRequest extends JsonMessage {}
    public static class BatchPurgeBatchRequest extends JsonMessage {}
    public static class BatchSafUploadRequest extends JsonMessage {}

    /**
     * Likewise empty; each is the type one operation answers with.
     */
    public static class BatchBatchClearResponse extends JsonResponse {}
    public static class BatchBatchCloseResponse extends JsonResponse {}
    public static class BatchDeleteSafFileResponse extends JsonResponse {}
    public static class BatchDeleteTransactionResponse extends JsonResponse {}
    public static class BatchForceBatchCloseResponse extends JsonResponse {}
    public static class BatchPurgeBatchResponse extends JsonResponse {}
    public static class BatchSafUploadResponse extends JsonResponse {}

    /**
     * One codec for all fourteen classes above; a new operation needs its request and response
     * classes added here as well as its own channel in setup.
     */
    private static final JsonCodec CODEC = new JsonCodec(
            BatchBatchClearRequest.class, BatchBatchCloseRequest.class, BatchDeleteSafFileRequest.class,
            BatchDeleteTransactionRequest.class, BatchForceBatchCloseRequest.class, BatchPurgeBatchRequest.class,
            BatchSafUploadRequest.class, BatchBatchClearResponse.class, BatchBatchCloseResponse.class,
            BatchDeleteSafFileResponse.class, BatchDeleteTransactionResponse.class,
            BatchForceBatchCloseResponse.class, BatchPurgeBatchResponse.class, BatchSafUploadResponse.class);

    /**
     * The handler names in setup must follow these method names, since each channel name is built
     * from them.
     */
    public interface POSLinkBatchApi {
        void batchClear(BatchBatchClearRequest request, Result<BatchBatchClearResponse> result);

        void batchClose(BatchBatchCloseRequest request, Result<BatchBatchCloseResponse> result);

        void deleteSafFile(BatchDeleteSafFileRequest request, Result<BatchDeleteSafFileResponse> result);

        void deleteTransaction(BatchDeleteTransactionRequest request, Result<BatchDeleteTransactionResponse> result);

        void forceBatchClose(BatchForceBatchCloseRequest request, Result<BatchForceBatchCloseResponse> result);

        void purgeBatch(BatchPurgeBatchRequest request, Result<BatchPurgeBatchResponse> result);

        void safUpload(BatchSafUploadRequest request, Result<BatchSafUploadResponse> result);

        static MessageCodec<Object> getCodec() {
            return CODEC;
        }

        /** Sets up the channels to call api; a null api removes their handlers. */
        static void setup(BinaryMessenger binaryMessenger, POSLinkBatchApi api) {
            // Each channel name is this prefix plus the method name, e.g.
            // dev.flutter.pigeon.POSLinkBatchApi.batchClear, so Dart must send on the same names.
            String prefix = "dev.flutter.pigeon.POSLinkBatchApi.";
            // The cast holds only if the codec decoded the message as BatchBatchClearRequest; any
            // other type throws ClassCastException inside the handler. The same pattern repeats
            // for the six calls below.
            channel(binaryMessenger, prefix + "batchClear", CODEC, api == null ? null : (request, wrapped, reply) -> api.batchClear(
                    (BatchBatchClearRequest) request, new BatchBatchClearReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "batchClose", CODEC, api == null ? null : (request, wrapped, reply) -> api.batchClose(
                    (BatchBatchCloseRequest) request, new BatchBatchCloseReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "deleteSafFile", CODEC, api == null ? null : (request, wrapped, reply) -> api.deleteSafFile(
                    (BatchDeleteSafFileRequest) request, new BatchDeleteSafFileReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "deleteTransaction", CODEC, api == null ? null : (request, wrapped, reply) -> api.deleteTransaction(
                    (BatchDeleteTransactionRequest) request, new BatchDeleteTransactionReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "forceBatchClose", CODEC, api == null ? null : (request, wrapped, reply) -> api.forceBatchClose(
                    (BatchForceBatchCloseRequest) request, new BatchForceBatchCloseReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "purgeBatch", CODEC, api == null ? null : (request, wrapped, reply) -> api.purgeBatch(
                    (BatchPurgeBatchRequest) request, new BatchPurgeBatchReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "safUpload", CODEC, api == null ? null : (request, wrapped, reply) -> api.safUpload(
                    (BatchSafUploadRequest) request, new BatchSafUploadReply(wrapped, reply)));
        }
    }

    /**
     * Same error map as the other bridges, since all delegate to POSLinkTransaction.
     */
    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
