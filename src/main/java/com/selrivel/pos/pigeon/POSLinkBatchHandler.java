/*
 * Implements the batch bridge by passing each Dart call to POSLinkHandler.run with four pieces:
 * the POSLink request class the JSON is decoded into, a lambda that runs the operation on a Batch
 * built for the terminal, an empty response object to fill, and the two Result callbacks. run's
 * success and error paths go straight back to Dart. Each call builds its own Batch, so no Batch
 * state carries between calls or operations.
 */
package com.selrivel.pos.pigeon;

import android.content.SharedPreferences;

import com.pax.poslinksemiintegration.internal.util.POSLinkSemiGson;
import com.pax.poslinksemiintegration.batch.Batch;
import com.pax.poslinksemiintegration.batch.BatchClearRequest;
import com.pax.poslinksemiintegration.batch.BatchCloseRequest;
import com.pax.poslinksemiintegration.batch.DeleteSafFileRequest;
import com.pax.poslinksemiintegration.batch.DeleteTransactionRequest;
import com.pax.poslinksemiintegration.batch.ForceBatchCloseRequest;
import com.pax.poslinksemiintegration.batch.PurgeBatchRequest;
import com.pax.poslinksemiintegration.batch.SafUploadRequest;

import com.selrivel.pos.pigeon.POSLinkBatch.*;

/** Runs Dart's POSLink batch calls: each through a new Batch on the terminal. */
public class POSLinkBatchHandler extends POSLinkHandler implements POSLinkBatchApi {
    /**
     * Uses POSLinkSemiGson's Gson because batch requests arrive as that library's JSON; settings
     * goes to POSLinkHandler as is.
     */
    public POSLinkBatchHandler(SharedPreferences settings) {
        super(settings, POSLinkSemiGson.getGson());
    }

    @Override
    public void batchClear(BatchBatchClearRequest request, Result<BatchBatchClearResponse> result) {
        // q is the Dart JSON decoded as BatchClearRequest; whatever Batch.batchClear returns is
        // placed into the fresh BatchBatchClearResponse by run.
        run(request, BatchClearRequest.class, (terminal, q) -> new Batch(terminal).batchClear(q),
                new BatchBatchClearResponse(), result::success, result::error);
    }

    @Override
    public void batchClose(BatchBatchCloseRequest request, Result<BatchBatchCloseResponse> result) {
        run(request, BatchCloseRequest.class, (terminal, q) -> new Batch(terminal).batchClose(q),
                new BatchBatchCloseResponse(), result::success, result::error);
    }

    @Override
    public void deleteSafFile(BatchDeleteSafFileRequest request, Result<BatchDeleteSafFileResponse> result) {
        run(request, DeleteSafFileRequest.class, (terminal, q) -> new Batch(terminal).deleteSafFile(q),
                new BatchDeleteSafFileResponse(), result::success, result::error);
    }

    @Override
    public void deleteTransaction(BatchDeleteTransactionRequest request, Result<BatchDeleteTransactionResponse> result) {
        run(request, DeleteTransactionRequest.class, (terminal, q) -> new Batch(terminal).deleteTransaction(q),
                new BatchDeleteTransactionResponse(), result::success, result::error);
    }

    @Override
    public void forceBatchClose(BatchForceBatchCloseRequest request, Result<BatchForceBatchCloseResponse> result) {
        run(request, ForceBatchCloseRequest.class, (terminal, q) -> new Batch(terminal).forceBatchClose(q),
                new BatchForceBatchCloseResponse(), result::success, result::error);
    }

    @Override
    public void purgeBatch(BatchPurgeBatchRequest request, Result<BatchPurgeBatchResponse> result) {
        run(request, PurgeBatchRequest.class, (terminal, q) -> new Batch(terminal).purgeBatch(q),
                new BatchPurgeBatchResponse(), result::success, result::error);
    }

    @Override
    public void safUpload(BatchSafUploadRequest request, Result<BatchSafUploadResponse> result) {
        // A new operation follows this same shape: its request class, one Batch call, a fresh
        // response and the two callbacks.
        run(request, SafUploadRequest.class, (terminal, q) -> new Batch(terminal).safUpload(q),
                new BatchSafUploadResponse(), result::success, result::error);
    }
}
